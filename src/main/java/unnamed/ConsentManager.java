package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The user's tracking consent: asked in a dialog on request and kept in the model store.
 */
public class ConsentManager extends PersistentModel {

    public enum Status {
        UNKNOWN, GRANTED, DENIED
    }

    private static final String STATUS = "trackingConsent";

    private final AppResources resources;

    public ConsentManager(ModelStore store, AppResources resources) {
        super("ConsentManager", store);
        addPersistent(STATUS, String.class);
        this.resources = resources;
    }

    public Status getStatus() {
        return Status.valueOf(get(STATUS, Status.UNKNOWN.name()));
    }

    /**
     * Asks the user, stores the answer and then tells callback whether consent was given.
     */
    public void requestConsent(final SuccessCallback<Boolean> callback) {
        DialogInterface.OnClickListener answer = (dialog, which) -> {
            boolean given = which == DialogInterface.BUTTON_POSITIVE;
            beginTransaction().put(STATUS, (given ? Status.GRANTED : Status.DENIED).name()).commit();
            callback.onSuccess(given);
        };
        new AlertDialog.Builder(resources.context)
                .setMessage(resources.getString("loc_tracking_consent_question"))
                .setPositiveButton(resources.getString("loc_yes"), answer)
                .setNegativeButton(resources.getString("loc_no"), answer)
                .setCancelable(false)
                .show();
    }
}
