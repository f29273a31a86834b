package unnamed;

import android.app.AlertDialog;

/**
 * Alerts on the activity the app's resources belong to.
 */
public final class Dialogs {

    /**
     * Shows message with an OK button; title may be null.
     */
    public static void showAlert(String title, String message, AppResources resources) {
        new AlertDialog.Builder(resources.context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(resources.getString("loc_ok"), null)
                .show();
    }
}
