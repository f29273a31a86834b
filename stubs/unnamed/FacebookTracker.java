package unnamed;

import android.app.Activity;

import com.ixledor.gta.app.models.ApiConfigModel;

/**
 * Stand-in for the Facebook app-events tracker: logs what it would send.
 */
public class FacebookTracker implements Tracker {
    private final TrackingSettings settings;
    private final ApiConfigModel.FacebookConfig config;

    /**
     * The activity and the last argument (null at the app's call) are not needed by the stand-in.
     */
    public FacebookTracker(Activity activity, TrackingSettings settings, ApiConfigModel.FacebookConfig config, Object options) {
        this.settings = settings;
        this.config = config;
    }

    @Override
    public void start() {
        Logger.log("Facebook: would activate app " + config.appId + ", advertiser tracking " + settings.isAdvertiserTrackingEnabled());
    }

    @Override
    public void stop() {
        Logger.log("Facebook: would deactivate app " + config.appId);
    }

    @Override
    public void track(ActionEvent event) {
        Logger.log("Facebook: would log " + event.getName() + " " + event.getAttributes());
    }
}
