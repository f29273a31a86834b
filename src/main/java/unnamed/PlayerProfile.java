package unnamed;

/**
 * The current player's VIP status, level and consent ("vipStatus", "level", "mpConsent"), filled
 * from the server's profile; getId() holds the id and the coin packs.
 */
public class PlayerProfile extends PersistentModel {
    public static final String MODEL_KEY = "PlayerProfile";

    private final UserId id;

    public PlayerProfile(ModelStore store) {
        super(MODEL_KEY, store);
        add("vipStatus", VipStatus.class);
        add("level", Integer.class);
        add("mpConsent", Consent.class);
        id = new UserId(store);
    }

    public UserId getId() {
        return id;
    }

    public VipStatus getVipStatus() {
        return (VipStatus) get("vipStatus");
    }

    public Consent getConsent() {
        return (Consent) get("mpConsent");
    }
}
