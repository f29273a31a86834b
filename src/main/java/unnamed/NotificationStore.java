package unnamed;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * Canned answers per API section; a section's preset answers while its feature is set.
 */
public class NotificationStore {

    public enum NotificationSection {
        APP_SETTINGS,
        GAMES,
        PRODUCTS,
        TRANSLATIONS,
        TRANSLATIONSV2,
        FEATURED_GAMES,
        RACES,
        USER_NOTIFICATION,
        USER_NOTIFICATIONS,
        RACE_SCORE,
        USER_SCORE,
        BONUS_DEFAULTS,
        VIP_BENEFITS,
        VIP_COINPACKS,
        AT_PLAY_DATA,
        CONSENT_BONUS,
        LEADERBOARD_REWARDS,
        GENERIC_REWARD,
        GENERIC_REWARD_CLAIM
    }

    private final Set<NotificationSection> features = EnumSet.noneOf(NotificationSection.class);
    private final Hashtable<NotificationSection, ApiResponse> presets = new Hashtable<>();

    public void setFeature(NotificationSection section, boolean value) {
        if (value) {
            features.add(section);
        } else {
            features.remove(section);
        }
    }

    /** A later preset for the same section replaces the earlier one. */
    public void setPreset(NotificationSection section, String body, int status) {
        presets.put(section, new ApiResponse(body, null, status));
    }

    /** The section's preset while its feature is set, else null. */
    public ApiResponse getPreset(NotificationSection section) {
        return features.contains(section) ? presets.get(section) : null;
    }
}
