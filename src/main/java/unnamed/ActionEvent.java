/*
 * Builds named tracking events whose attributes keep the order they were added. Each factory
 * method starts a new event and adds its values through the private chained with.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user action for the trackers: a name and its attributes.
 */
public class ActionEvent {
    private final String name;
    /**
     * LinkedHashMap keeps attribute order; putting the same key again replaces its value in place.
     */
    private final Map<String, String> attributes = new LinkedHashMap<>();

    ActionEvent(String name) {
        this.name = name;
    }

    private ActionEvent with(String key, Object value) {
        // String.valueOf turns null into "null", so a null upgrade is stored as "null".
        attributes.put(key, String.valueOf(value));
        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the map itself, so a caller's changes show up in the event.
     */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    public static class ActionEventFactory {

        public static ActionEvent createRaceScoreEvent(RaceScore score) {
            return new ActionEvent("race_score").with("rank", score.rank).with("race_type", score.raceType)
                    .with("event_type", score.eventType);
        }

        public static ActionEvent createRateAppEvent() {
            return new ActionEvent("rate_app");
        }

        public static ActionEvent createTrackingConsentEvent(String source, String status) {
            return new ActionEvent("tracking_consent").with("source", source).with("status", status);
        }

        public static ActionEvent createUpgradeReminderEvent(Boolean upgrade) {
            return new ActionEvent("upgrade_reminder").with("upgrade", upgrade);
        }
    }
}
