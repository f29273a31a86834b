package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * An app module that keeps a set of trackers and hands each tracked event to all of them.
 */
public abstract class BaseModule {
    protected final WeakReference<AppContext> appRef;
    protected final List<Tracker> listeners = new ArrayList<>();

    public BaseModule(AppContext app) {
        this.appRef = new WeakReference<>(app);
    }

    /**
     * A null tracker (one that was never set up) is ignored.
     */
    public void addTracker(Tracker tracker) {
        if (tracker != null) listeners.add(tracker);
    }

    public void removeTracker(Tracker tracker) {
        listeners.remove(tracker);
    }

    public void track(ActionEvent event) {
        for (Tracker tracker : listeners) {
            tracker.track(event);
        }
    }
}
