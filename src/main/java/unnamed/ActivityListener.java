package unnamed;

import android.app.Activity;

/**
 * Told which activity the app now runs in.
 */
public interface ActivityListener {
    void onActivityAttached(Activity activity);
}
