package unnamed;

/**
 * Holds the profile of the player using the app.
 */
public class UserManager {
    private final PlayerProfile currentUser;

    public UserManager(ModelStore store) {
        currentUser = new PlayerProfile(store);
    }

    public PlayerProfile getCurrentUser() {
        return currentUser;
    }
}
