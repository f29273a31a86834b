package unnamed;

/**
 * Reads the player's level from the profile.
 */
public class LevelDataSource {
    private final PlayerProfile profile;

    public LevelDataSource(PlayerProfile profile) {
        this.profile = profile;
    }

    /**
     * 0 until the profile has been loaded.
     */
    int getLevel() {
        return profile.get("level", 0);
    }
}
