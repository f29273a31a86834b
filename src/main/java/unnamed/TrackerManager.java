/*
 * Creates Facebook, Adjust and Firebase trackers from the remote API configuration and forwards
 * activity attach, start and stop to every registered tracker. Setup is skipped when the app
 * reference is invalid or the build flavor is DEV. Each tracker is created only while its field is
 * still null. Facebook and Adjust are created only when their config entry exists. Firebase is
 * created whenever setup gets past the checks, with a null id if no Google Analytics config
 * exists.
 */
package unnamed;

import android.app.Activity;

import com.ixledor.gta.app.models.ApiConfigModel;

public class TrackerManager extends LifecycleModule {
    private FacebookTracker facebookTracker;
    private AdjustTracker adjustTracker;
    private FirebaseTracker firebaseTracker;

    public TrackerManager(AppContext app) {
        super(app);
    }

    @Override
    public void setupTrackers(Activity activity) {
        if (!RefUtils.isValid(appRef)) return;
        AppContext app = appRef.get();

        BuildFlavor flavor = app.getBuildFlavor();
        if (flavor == BuildFlavor.DEV) return;
        ApiConfigModel remoteConfig = app.getApiConfigModel();
        ApiConfigModel.FacebookConfig fbConfig = remoteConfig.getFacebookConfig(flavor);

        if (facebookTracker == null && fbConfig != null) {
            Logger.log("TRACKERS: Setting up Facebook tracker");
            facebookTracker = new FacebookTracker(activity, app.getTrackingSettings(), fbConfig, null);
            this.addTracker(facebookTracker);
        }

        ApiConfigModel.AdjustConfig adjConfig = remoteConfig.getAdjustConfig();
        if (adjustTracker == null && adjConfig != null) {
            Logger.log("TRACKERS: Setting up Adjust tracker");
            adjustTracker = new AdjustTracker(activity, adjConfig);
            this.addTracker(adjustTracker);
        }

        ApiConfigModel.GoogleAnalyticsConfig gaConfig = remoteConfig.getGoogleAnalyticsConfig(flavor);
        if (firebaseTracker == null) {
            Logger.log("TRACKERS: Setting up Firebase tracker");
            firebaseTracker = new FirebaseTracker(activity.getApplicationContext(), gaConfig != null ? gaConfig.id : null);
            this.addTracker(firebaseTracker);
        }
    }

    @Override
    public void releaseTrackers() {
        // The fields are not cleared here, so a later setupTrackers call will not recreate or
        // re-add these trackers.
        removeTracker(facebookTracker);
        removeTracker(adjustTracker);
        removeTracker(firebaseTracker);
    }

    /* ------ Lifecycle ------ */

    @Override
    public void onActivityAttached(Activity activity) {
        // Only trackers that implement ActivityListener receive the activity; the others are
        // skipped.
        for (Tracker tracker : this.listeners) {
            if (tracker instanceof ActivityListener) {
                ((ActivityListener) tracker).onActivityAttached(activity);
            }
        }
    }

    @Override
    public void onStart() {
        for (Tracker tracker : this.listeners) {
            tracker.start();
        }
    }

    @Override
    public void onStop() {
        for (Tracker tracker : this.listeners) {
            tracker.stop();
        }
    }
}
