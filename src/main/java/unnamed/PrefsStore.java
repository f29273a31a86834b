package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide string preferences. init must run once at start, before the first put.
 */
public class PrefsStore {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
