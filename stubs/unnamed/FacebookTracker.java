// Stands in for the Facebook app-events tracker: logs what it would send.
package unnamed;

import android.app.Activity;

import com.ixledor.gta.app.models.ApiConfigModel;

public class FacebookTracker implements Tracker {
    private final ApiConfigModel.FacebookConfig config;

    /**
     * The activity, the settings and the last argument (null at the app's call) are not needed by
     * the stand-in.
     */
    public FacebookTracker(Activity activity, TrackingSettings settings, ApiConfigModel.FacebookConfig config, Object options) {
        this.config = config;
    }

    @Override
    public void start() {
        Logger.log("Facebook: would activate app " + config.appId);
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
