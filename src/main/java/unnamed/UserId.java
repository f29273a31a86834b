package unnamed;

/**
 * The current user's id ("userId") and the timed coin packs the server offers that user
 * ("timed_coinpacks"), both filled from the server's profile.
 */
public class UserId extends PersistentModel {
    public static final String MODEL_KEY = "UserId";

    public UserId(ModelStore store) {
        super(MODEL_KEY, store);
        add("userId", Integer.class);
        add("timed_coinpacks", TimedCoinpack[].class);
    }

    /**
     * The numeric id, 0 until the profile has been loaded.
     */
    public int getValue() {
        return get("userId", 0);
    }

    public TimedCoinpack[] getTimedCoinpacks() {
        return (TimedCoinpack[]) get("timed_coinpacks");
    }
}
