package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A tracker whose SDK knows the user by id and attributes. Tags are on/off flags kept per tag;
 * event attributes become user attributes named "<event>.<attribute>".
 */
public abstract class BaseTracker implements Tracker, TrackerCallback {
    private final Map<String, Boolean> tags = new HashMap<>();

    public BaseTracker(AppContext app) {
        final UserId id = app.getUserManager().getCurrentUser().getId();
        // The id arrives with the server's profile, so it is passed on whenever that writes it.
        id.addObserver(new ModelObserver() {
            @Override
            public void onModelChanged(PersistentModel observed, Set<String> keys) {
                setUserId(String.valueOf(id.getValue()));
            }
        }, "userId");
    }

    protected abstract void setUserId(String userId);

    @Override
    public void start() {
        syncTracking();
    }

    @Override
    public void stop() {
        flushEvents();
    }

    @Override
    public void track(ActionEvent event) {
        for (Map.Entry<String, ?> attribute : event.getAttributes().entrySet()) {
            setUserAttribute(event.getName() + "." + attribute.getKey(), String.valueOf(attribute.getValue()));
        }
        flushEvents();
    }

    /**
     * enable sets the tag, then reset clears it.
     */
    public void applyTagFlags(String tag, boolean enable, boolean reset) {
        if (enable) tags.put(tag, true);
        if (reset) tags.put(tag, false);
    }

    public boolean checkTag(String tag) {
        return Boolean.TRUE.equals(tags.get(tag));
    }

    /**
     * Sends every known tag's state as a user attribute ("true" or "false").
     */
    public void syncTags() {
        for (String tag : new ArrayList<>(tags.keySet())) {
            setUserAttribute(tag, String.valueOf(checkTag(tag)));
        }
    }
}
