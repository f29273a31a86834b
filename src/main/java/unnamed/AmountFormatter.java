package unnamed;

import java.util.Hashtable;

/**
 * Texts and types of reward amounts.
 */
public final class AmountFormatter {

    public static String formatBoosterAmount(AppResources resources, long amount) {
        Hashtable<String, String> tokens = new Hashtable<>();
        tokens.put("amount", String.valueOf(amount));
        return resources.getString("loc_booster_amount", tokens);
    }

    /**
     * The booster type named by boosterId in any case, or null for an unknown id.
     */
    public static Booster.BoosterType toBoosterType(String boosterId) {
        for (Booster.BoosterType type : Booster.BoosterType.values()) {
            if (type.name().equalsIgnoreCase(boosterId)) {
                return type;
            }
        }
        return null;
    }
}
