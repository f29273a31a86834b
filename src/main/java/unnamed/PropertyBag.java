/*
 * Wraps a table of configuration values and reads them back as strings.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Read access to configuration properties.
 */
public class PropertyBag {
    private final Hashtable<String, Object> properties;

    public PropertyBag(Hashtable<String, Object> properties) {
        this.properties = properties;
    }

    public String getString(String key, String fallback) {
        Object value = properties.get(key);
        // Missing keys give the fallback; other values give their toString text.
        return value != null ? value.toString() : fallback;
    }
}
