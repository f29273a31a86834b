// Stands in for the Adjust attribution tracker: logs what it would send. It follows the activity,
// as it counts sessions.
package unnamed;

import android.app.Activity;

import com.ixledor.gta.app.models.ApiConfigModel;

public class AdjustTracker implements Tracker, ActivityListener {
    private final ApiConfigModel.AdjustConfig config;

    public AdjustTracker(Activity activity, ApiConfigModel.AdjustConfig config) {
        this.config = config;
    }

    @Override
    public void onActivityAttached(Activity activity) {
        Logger.log("Adjust: would count sessions of " + activity.getClass().getSimpleName());
    }

    @Override
    public void start() {
        Logger.log("Adjust: would resume session for " + config.appToken);
    }

    @Override
    public void stop() {
        Logger.log("Adjust: would pause session for " + config.appToken);
    }

    @Override
    public void track(ActionEvent event) {
        Logger.log("Adjust: would track " + event.getName() + " " + event.getAttributes());
    }
}
