// Stands in for the Firebase analytics tracker: logs what it would send. The id may be null.
package unnamed;

import android.content.Context;

public class FirebaseTracker implements Tracker {
    private final String id;

    public FirebaseTracker(Context context, String id) {
        this.id = id;
    }

    @Override
    public void start() {
        Logger.log("Firebase: would start analytics " + id);
    }

    @Override
    public void stop() {
        Logger.log("Firebase: would end analytics session " + id);
    }

    @Override
    public void track(ActionEvent event) {
        Logger.log("Firebase: would log " + event.getName() + " " + event.getAttributes() + " to " + id);
    }
}
