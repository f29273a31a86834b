package unnamed;

/**
 * The player's account.
 */
public class ProfileComponent implements Component {
    public static final String COMPONENT_KEY = "ProfileComponent";

    public enum ProfileType {
        UPDATE_PROFILE
    }

    private final AppContext app;

    public ProfileComponent(AppContext app) {
        this.app = app;
    }

    /**
     * Upgrades the account on the game server and then reloads the profile; a failure shows an
     * alert. options is not used.
     */
    public void startUpgrade(Object options) {
        final AppResources resources = app.getResources();
        app.getServer().upgradeAccount(result -> ProfileHelper.refreshProfile(app),
                (error, text) -> Dialogs.showAlert(null, text != null ? text : resources.getString("loc_upgrade_failed"), resources));
    }
}
