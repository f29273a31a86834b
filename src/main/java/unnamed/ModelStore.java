package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the persistent model values in SharedPreferences, so they survive a restart. Values of
 * types SharedPreferences cannot hold are kept in memory for the run.
 */
public class ModelStore {
    private final SharedPreferences prefs;
    private final Map<String, Object> memory = new HashMap<>();

    public ModelStore(Context context) {
        prefs = context.getSharedPreferences("models", Context.MODE_PRIVATE);
    }

    /**
     * type is the registered type: Double is kept as text and Short as an int, so both are
     * turned back here.
     */
    synchronized Object read(String name, Class<?> type) {
        if (memory.containsKey(name)) {
            return memory.get(name);
        }
        Object value = prefs.getAll().get(name);
        if (value != null && Double.class.equals(type)) {
            return Double.valueOf((String) value);
        }
        if (value != null && Short.class.equals(type)) {
            return ((Integer) value).shortValue();
        }
        return value;
    }

    /**
     * Writes all values in one edit; a null value removes the entry.
     */
    synchronized void write(Map<String, Object> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            String name = entry.getKey();
            Object value = entry.getValue();
            memory.remove(name);
            if (value == null) {
                editor.remove(name);
            } else if (value instanceof Integer || value instanceof Short) {
                editor.putInt(name, ((Number) value).intValue());
            } else if (value instanceof Long) {
                editor.putLong(name, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(name, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(name, (Float) value);
            } else if (value instanceof String || value instanceof Double) {
                editor.putString(name, value.toString());
            } else {
                editor.remove(name);
                memory.put(name, value);
            }
        }
        editor.apply();
    }
}
