/*
 * Keeps each tag as a boolean in the private "tracking_attributes" preferences file: set writes
 * true, reset removes the key, and isSet reads it back, giving false for a missing tag.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tracking tag flags kept on the device, so they survive a restart.
 */
public class AttributeStore {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tracking_attributes", Context.MODE_PRIVATE);
    }

    public static void set(Context context, String tag) {
        // apply saves to disk in the background, and the new value is readable at once.
        prefs(context).edit().putBoolean(tag, true).apply();
    }

    public static void reset(Context context, String tag) {
        prefs(context).edit().remove(tag).apply();
    }

    public static boolean isSet(Context context, String tag) {
        return prefs(context).getBoolean(tag, false);
    }
}
