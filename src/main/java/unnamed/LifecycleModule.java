/*
 * Base for modules that create and release trackers for an activity and follow its start and stop.
 * Attaching an activity does nothing unless a subclass overrides it.
 */
package unnamed;

import android.app.Activity;

public abstract class LifecycleModule extends BaseModule implements ActivityListener {
    public LifecycleModule(AppContext app) {
        super(app);
    }

    public abstract void setupTrackers(Activity activity);

    public abstract void releaseTrackers();

    @Override
    public void onActivityAttached(Activity activity) {

    }

    public abstract void onStart();

    public abstract void onStop();
}
