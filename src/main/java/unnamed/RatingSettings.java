package unnamed;

/**
 * Whether the player rated the app and when the rating was last asked for, kept across restarts.
 */
public class RatingSettings extends PersistentModel {
    public static final String MODEL_KEY = "RatingSettings";

    public RatingSettings(ModelStore store) {
        super(MODEL_KEY, store);
        addPersistent("rated", Boolean.class);
        addPersistent("last_ask_time", Long.class);
    }

    public void markRated() {
        beginTransaction().put("rated", true).commit();
    }

    public void setLastAskTime(long time) {
        beginTransaction().put("last_ask_time", time).commit();
    }
}
