/*
 * Builds a view intent for the store page of the running app's package and starts it from the
 * given context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in the store.
 */
public class StoreLauncher {
    /**
     * The package name is appended as the id query value.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    private final Context context;

    public StoreLauncher(Context context) {
        this.context = context;
    }

    public void open() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + context.getPackageName())));
    }
}
