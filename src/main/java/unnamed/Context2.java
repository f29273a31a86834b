package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * What a popup state puts on its view: labels, html labels, checkboxes and buttons by id (in the
 * order added), view properties, and the listeners of its buttons.
 */
public class Context2 {

    /**
     * Starts a view animation by id; the callback is handed to the screen that plays it.
     */
    public interface Animations {
        void start(int animationId, Object callback);
    }

    final Map<Integer, String> labels = new LinkedHashMap<>();
    final Map<Integer, String> htmlLabels = new LinkedHashMap<>();
    final Map<Integer, String> checkboxes = new LinkedHashMap<>();
    final Set<Integer> checked = new HashSet<>();
    final Map<Integer, String> buttons = new LinkedHashMap<>();
    private final Map<String, Object> properties = new HashMap<>();
    private final Set<ButtonListener> buttonListeners = new LinkedHashSet<>();
    private final Animations animations;

    Context2(Animations animations) {
        this.animations = animations;
    }

    public void addLabel(int id, String text) {
        labels.put(id, text);
    }

    public void addHtmlLabel(int id, String html) {
        htmlLabels.put(id, html);
    }

    public void addCheckbox(int id, String text, boolean isChecked) {
        checkboxes.put(id, text);
        if (isChecked) {
            checked.add(id);
        }
    }

    /**
     * The third argument is not used by the popup views.
     */
    public void addButton(int id, String text, Object unused) {
        buttons.put(id, text);
    }

    public boolean isButton(int id) {
        return buttons.containsKey(id);
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    /**
     * A set, so a listener added twice hears each click once.
     */
    public Set<ButtonListener> getButtonListeners() {
        return buttonListeners;
    }

    public Animations getAnimations() {
        return animations;
    }
}
