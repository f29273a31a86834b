package unnamed;

import com.greentube.app.mvc.components.states.StatePopupBase;

/**
 * The app settings part of a popup: a checkbox per setting; a change of one is stored.
 */
public class AppSettingsComponent implements Component {
    private final SettingsComponent settings;

    /**
     * type and account are not used by this part.
     */
    public AppSettingsComponent(StatePopupBase<?, ?> owner, StateScreen.ScreenType type, AppContext app,
                                SettingsComponent settings, AccountComponent account) {
        this.settings = settings;
        PopupContext context = owner.getView().getContext();
        context.addCheckbox(SettingsComponent.CHECKBOX_SOUND, owner.localize("loc_settings_sound"), settings.isOn(SettingsComponent.CHECKBOX_SOUND));
        context.addCheckbox(SettingsComponent.CHECKBOX_MUSIC, owner.localize("loc_settings_music"), settings.isOn(SettingsComponent.CHECKBOX_MUSIC));
        context.addCheckbox(SettingsComponent.CHECKBOX_BIG_WIN, owner.localize("loc_settings_big_win"), settings.isOn(SettingsComponent.CHECKBOX_BIG_WIN));
    }

    public void onViewEvent(ViewEvent event) {
        if (event.getValue() instanceof Boolean on) {
            settings.setOn(event.getId(), on);
        }
    }
}
