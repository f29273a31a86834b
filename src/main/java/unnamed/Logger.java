package unnamed;

import android.util.Log;

/**
 * A log category. The static methods write to the app's default category.
 */
public class Logger {
    private static final Logger APP = new Logger("App");

    private final String category;
    /**
     * Whether network clients log their requests and responses in this category.
     */
    public boolean logRequests = true;
    public boolean logResponses = true;

    Logger(String category) {
        this.category = category;
    }

    public static void log(String message) {
        APP.info(message);
    }

    public static void debug(String message) {
        Log.d(APP.category, message);
    }

    public void info(String message) {
        Log.i(category, message);
    }

    public void warn(String message) {
        Log.w(category, message);
    }
}
