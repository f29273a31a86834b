package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What a popup state puts on its view: labels, html labels, checkboxes and buttons by id (in the
 * order added), the ids of each component's section, view properties, and the listeners of its
 * buttons.
 */
public class PopupContext {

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
    final List<Set<Integer>> sections = new ArrayList<>();
    final Map<String, Object> properties = new HashMap<>();
    private final Set<ButtonListener> buttonListeners = new LinkedHashSet<>();
    private final PopupView view;

    PopupContext(PopupView view) {
        this.view = view;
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

    /**
     * The ids added since the last section make up the next one: the part a component added.
     */
    public void addSection() {
        Set<Integer> ids = new HashSet<>();
        for (Map<Integer, String> items : Arrays.asList(labels, htmlLabels, checkboxes, buttons)) {
            ids.addAll(items.keySet());
        }
        sections.forEach(ids::removeAll);
        sections.add(ids);
    }

    public boolean isButton(int id) {
        return buttons.containsKey(id);
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
        view.showProperty(key, value);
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
        return view;
    }
}
