package unnamed;

import java.util.List;

/**
 * What a screen or view is built for: its type (a view or popup type id) and the components it
 * works with.
 */
public class Event {
    private final int type;
    private final List<Component> components;

    public Event(int type, List<Component> components) {
        this.type = type;
        this.components = components;
    }

    public int getType() {
        return type;
    }

    public List<Component> getComponents() {
        return components;
    }
}
