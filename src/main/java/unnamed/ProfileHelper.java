/*
 * Fetches the player's profile from the game server and copies its fields into the current user
 * through two committed transactions; a failed fetch is only logged.
 */
package unnamed;

/**
 * Loads the player's profile from the game server into the current user's models.
 */
public final class ProfileHelper {

    public static void refreshProfile(final AppContext app) {
        app.getServer().fetchProfile(profile -> {
            PlayerProfile user = app.getUserManager().getCurrentUser();
            user.beginTransaction()
                    .put("vipStatus", profile.get("vipStatus"))
                    .put("level", profile.get("level"))
                    .put("mpConsent", profile.get("mpConsent"))
                    .commit();
            // userId and timed_coinpacks go to the model getId returns, not the user itself.
            user.getId().beginTransaction()
                    .put("userId", profile.get("userId"))
                    .put("timed_coinpacks", profile.get("timed_coinpacks"))
                    .commit();
        }, (error, text) -> Logger.log("Profile refresh failed: " + text));
    }
}
