package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The widget ids of a screen whose clicks go to the listener (bound through ButtonBinder).
 */
public class Callbacks {
    private final ButtonListener listener;
    private final Set<Integer> boundIds = new LinkedHashSet<Integer>();

    public Callbacks(ButtonListener listener) {
        this.listener = listener;
    }

    public void bind(int id) {
        boundIds.add(id);
    }

    public Set<Integer> getBoundIds() {
        return boundIds;
    }

    public void onClick(int id) {
        listener.onButtonClick(id);
    }
}
