package unnamed;

import com.greentube.app.mvc.components.states.StatePopupBase;

/**
 * Keeps the profile shown in a popup up to date, with the consent part the GDPR component shows.
 */
public class UpdateProfileComponent implements Component {
    private final AppContext app;
    private GdprComponent gdpr;

    /**
     * owner, type and profile are not used by this part.
     */
    public UpdateProfileComponent(StatePopupBase<?, ?> owner, ProfileComponent.ProfileType type, ProfileComponent profile, AppContext app) {
        this.app = app;
    }

    public void setGdprComponent(GdprComponent gdpr) {
        this.gdpr = gdpr;
    }

    /**
     * Reloads the profile from the server and shows the stored consent again.
     */
    public void refresh() {
        ProfileHelper.refreshProfile(app);
        gdpr.refresh();
    }
}
