package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The components of a screen, by their COMPONENT_KEY.
 */
public class ComponentRegistry {
    private final Map<String, Object> components = new HashMap<>();

    public void register(String key, Object component) {
        components.put(key, component);
    }

    /**
     * Returns null for a key nothing is registered under.
     */
    public Object getComponent(String key) {
        return components.get(key);
    }
}
