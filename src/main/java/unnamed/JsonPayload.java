/*
 * Wraps a decoded JSON table, such as JsonEncoder produces, and reads typed values from it. Each
 * getter goes through get, which treats a null table as empty, then checks the value's type before
 * converting or falling back.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Typed reads of a decoded JSON object; a missing key or a value of another type gives the
 * fallback.
 */
public class JsonPayload {
    /**
     * May be null, and setData can replace it, so reads always see the current table.
     */
    private Hashtable data;

    public JsonPayload(Hashtable data) {
        this.data = data;
    }

    public Hashtable getData() {
        return data;
    }

    public void setData(Hashtable data) {
        this.data = data;
    }

    private Object get(String key) {
        return data != null ? data.get(key) : null;
    }

    public Double getDouble(String key, Double fallback) {
        Object value = get(key);
        return value instanceof Number ? (Double) ((Number) value).doubleValue() : fallback;
    }

    public Integer getInteger(String key, Integer fallback) {
        Object value = get(key);
        // JsonEncoder decodes every number as a Double, so this truncates: 2.9 gives 2.
        return value instanceof Number ? (Integer) ((Number) value).intValue() : fallback;
    }

    public String getString(String key, String fallback) {
        Object value = get(key);
        return value instanceof String ? (String) value : fallback;
    }

    public Vector getVector(String key, Vector fallback) {
        Object value = get(key);
        return value instanceof Vector ? (Vector) value : fallback;
    }
}
