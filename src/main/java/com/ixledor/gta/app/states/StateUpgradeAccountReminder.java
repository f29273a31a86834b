/*
 * Popup listing the benefits of upgrading an account. setupContext builds a free-spins benefit
 * from the configured upgrade free spins and the account component's game list, alongside fixed
 * localized benefit texts. The upgrade button tracks an accepted reminder and starts the upgrade
 * through the profile component. The close button tracks a declined one. Every click is then
 * passed to the base popup.
 */
package com.ixledor.gta.app.states;

import com.greentube.app.mvc.components.states.StatePopupBase;

import unnamed.ActionEvent;
import unnamed.AccountComponent;
import unnamed.AppContext;
import unnamed.FreeSpinsCalculator;
import unnamed.IdGenerator;
import unnamed.PopupContext;
import unnamed.ProfileComponent;
import unnamed.StateScreen;
import unnamed.TimeFormatter;

public class StateUpgradeAccountReminder extends StatePopupBase<StateScreen, AppContext> {

    // --------------------------------------------------------------------------------
    // Resources ids
    // --------------------------------------------------------------------------------

    public static final int LABEL_TITLE = IdGenerator.next();
    /**
     * Benefit label ids. The free-spins one is an HTML label, and the rest are plain localized
     * text.
     */
    public final static int LABEL_BENEFIT_FREESPINS = IdGenerator.next();
    public final static int LABEL_BENEFIT_SECURE = IdGenerator.next();
    public final static int LABEL_BENEFIT_MULTIPLE_DEVICES = IdGenerator.next();
    public final static int LABEL_BENEFIT_NEWSLETTER_BONUSES = IdGenerator.next();
    public static final int BUTTON_UPGRADE = IdGenerator.next();

    // --------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------

    /**
     * Creates a new state.
     */
    public StateUpgradeAccountReminder(int id, int viewId, AppContext application, boolean fade, StateScreen owner) {
        super(id, viewId, application, fade, owner);
    }

    // --------------------------------------------------------------------------------
    // StatePopupBase
    // --------------------------------------------------------------------------------

    @Override
    public void setupContext(PopupContext data) {
        super.setupContext(data);

        // The game list from the account component is given to the formatter together with the
        // configured upgrade free spins.
        FreeSpinsCalculator fsc = ((AccountComponent) getComponent(AccountComponent.COMPONENT_KEY)).getGameList();

        // The free-spins benefit is built once at setup from config values, not refreshed on later
        // entries.
        data.addHtmlLabel(LABEL_BENEFIT_FREESPINS, TimeFormatter.formatFreeSpins(getAppContext().getResources(), getAppContext().getConfig().getUpgradeFreeSpins(), fsc));

        data.addLabel(LABEL_TITLE, localize("loc_upgrade_title"));

        data.addLabel(LABEL_BENEFIT_SECURE, localize("loc_upgrade_keep_twists"));

        data.addLabel(LABEL_BENEFIT_MULTIPLE_DEVICES, localize("loc_upgrade_multiple_devices"));

        data.addLabel(LABEL_BENEFIT_NEWSLETTER_BONUSES, localize("loc_upgrade_newsletter"));

        // The upgrade button's caption is the localized upgrade-free text, upper-cased.
        data.addButton(BUTTON_UPGRADE, localize("loc_upgrade_settings_upgrade_free").toUpperCase(), null);
    }

    // --------------------------------------------------------------------------------
    // Buttons
    // --------------------------------------------------------------------------------

    @Override
    public void onButtonClick(int cmd) {
        if (cmd == BUTTON_UPGRADE) {
            // The tracking event is sent before the upgrade starts, with TRUE for upgrade and
            // FALSE for close.
            getAppContext().getTracker().track(ActionEvent.ActionEventFactory.createUpgradeReminderEvent(Boolean.TRUE));
            ProfileComponent component = (ProfileComponent) getComponent(ProfileComponent.COMPONENT_KEY);
            // The upgrade starts with a null argument.
            component.startUpgrade(null);
        } else if (cmd == BUTTON_CLOSE) {
            getAppContext().getTracker().track(ActionEvent.ActionEventFactory.createUpgradeReminderEvent(Boolean.FALSE));
        }
        // Reached by every click after any tracking, so the upgrade and close buttons also get the
        // base popup handling.
        super.onButtonClick(cmd);
    }

}
