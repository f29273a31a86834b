package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread after a delay.
 */
public class Scheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    void post(Runnable work, long delayMs) {
        handler.postDelayed(work, delayMs);
    }

    void remove(Runnable work) {
        handler.removeCallbacks(work);
    }
}
