package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Keeps the persistent model values in SharedPreferences, so they survive a restart.
 */
public class ModelStore {
    private final SharedPreferences prefs;

    public ModelStore(Context context) {
        prefs = context.getSharedPreferences("models", Context.MODE_PRIVATE);
    }

    synchronized Object read(String name) {
        return prefs.getAll().get(name);
    }

    /**
     * Writes all values in one edit; a null value removes the entry. The models register their
     * persistent keys as Integer, Long, Boolean or String.
     */
    synchronized void write(Map<String, Object> values) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            String name = entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                editor.remove(name);
            } else if (value instanceof Integer) {
                editor.putInt(name, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(name, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(name, (Boolean) value);
            } else {
                editor.putString(name, (String) value);
            }
        }
        editor.apply();
    }
}
