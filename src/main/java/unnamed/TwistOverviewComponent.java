package unnamed;

import com.greentube.app.mvc.components.states.StatePopupBase;

/**
 * The twist overview part of a popup, with its "all" checkbox.
 */
public class TwistOverviewComponent implements Component {
    public static final int CHECKBOX_ALL = IdGenerator.next();

    private final StatePopupBase<?, ?> owner;

    /**
     * type and profile are not used by this part.
     */
    public TwistOverviewComponent(StatePopupBase<?, ?> owner, StateScreen.ScreenType type, ProfileComponent profile) {
        this.owner = owner;
        owner.getView().getContext().addCheckbox(CHECKBOX_ALL, owner.localize("loc_twist_overview_all"), false);
    }

    public void setChecked(int checkboxId, boolean checked) {
        owner.getView().getButtons().setChecked(checkboxId, checked);
    }
}
