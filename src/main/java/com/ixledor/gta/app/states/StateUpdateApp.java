/*
 * Update prompt shown in forced or optional form. Any Boolean context data, whatever its value,
 * makes it forced. A forced prompt is modal, hides the close button and uses the forced texts. An
 * optional prompt keeps close visible and records when it was shown. The update button opens the
 * store launcher and leaves the popup open, and other buttons go to the base popup.
 */
package com.ixledor.gta.app.states;

import com.greentube.app.mvc.components.states.StatePopupBase;

import unnamed.AppContext;
import unnamed.IdGenerator;
import unnamed.PopupContext;
import unnamed.StateScreen;

public class StateUpdateApp extends StatePopupBase<StateScreen, AppContext> {

    // --------------------------------------------------------------------------------
    // Resources ids
    // --------------------------------------------------------------------------------

    public static final int LABEL_TITLE = IdGenerator.next();
    public static final int LABEL_TEXT = IdGenerator.next();
    /**
     * The label and button ids are registered with null text in setupContext and filled in
     * onEnter.
     */
    public static final int BUTTON_UPDATE = IdGenerator.next();

    // --------------------------------------------------------------------------------
    // Constructor
    // --------------------------------------------------------------------------------

    /**
     * Create a state.
     */
    public StateUpdateApp(int id, int viewId, AppContext application, boolean fade, StateScreen owner) {
        super(id, viewId, application, fade, owner);
    }

    // --------------------------------------------------------------------------------
    // StatePopupBase
    // --------------------------------------------------------------------------------

    @Override
    public void setupContext(PopupContext data) {
        super.setupContext(data);
        data.addLabel(LABEL_TITLE, null);
        data.addLabel(LABEL_TEXT, null);
        data.addButton(BUTTON_UPDATE, null, null);
    }

    @Override
    public void onEnter(int id, Object data) {
        super.onEnter(id, data);

        // check if app update is forced (or optional)
        final boolean forcedUpdate = data instanceof Boolean;

        // The modal flag follows the forced decision made just above.
        setModal(forcedUpdate);

        // read labels
        final String labelTitle = localize(forcedUpdate ? "loc_update_app_forced_title" : "loc_update_app_title");
        final String labelText = localize(forcedUpdate ? "loc_update_app_forced_text" : "loc_update_app_text");
        final String labelButton = localize(forcedUpdate ? "loc_update_app_forced_button" : "loc_update_app_button_update").toUpperCase();

        // update UI
        getView().getLabels().setText(LABEL_TITLE, labelTitle);
        getView().getLabels().setText(LABEL_TEXT, labelText);
        getView().getButtons().setText(BUTTON_UPDATE, labelButton);
        // Hiding close on a forced update leaves the update button as the only choice in this
        // popup.
        getView().getButtons().setVisible(BUTTON_CLOSE, !forcedUpdate);

        // remember when an optional update was offered
        if (!forcedUpdate) {
            // Only the optional prompt records its time, read from the app clock.
            getAppContext().getConfig().setLastUpdatePrompt(getAppContext().getClock().now());
        }
    }

    // --------------------------------------------------------------------------------
    // Buttons
    // --------------------------------------------------------------------------------

    @Override
    public void onButtonClick(int cmd) {
        if (cmd == BUTTON_UPDATE) {
            // Opens the store without closing, so a forced prompt stays up if the player comes
            // back.
            getAppContext().getStoreLauncher().open();
        } else {
            super.onButtonClick(cmd);
        }
    }

}
