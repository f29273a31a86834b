/*
 * Asks the player to rate the app. setupContext registers yes and later buttons and adds this
 * state as their listener. Yes marks the app as rated, sends a tracking event, opens the store
 * launcher and closes with Boolean.TRUE as the result. Later stores the current time as the last
 * ask time and closes without a result.
 */
package com.ixledor.gta.app.states;

import com.greentube.app.mvc.components.states.StatePopupBase;

import unnamed.ActionEvent;
import unnamed.AppContext;
import unnamed.ButtonListener;
import unnamed.IdGenerator;
import unnamed.PopupContext;
import unnamed.StateScreen;

public class StateRateApp extends StatePopupBase<StateScreen, AppContext> implements ButtonListener {

    // --------------------------------------------------------------------------------
    // Resources ids
    // --------------------------------------------------------------------------------

    // button click ids
    public static final int BUTTON_YES = IdGenerator.next();
    /**
     * Both button ids come from IdGenerator. onButtonClick compares against them, and ids other
     * than these two are ignored by this listener.
     */
    public static final int BUTTON_NO = IdGenerator.next();

    // --------------------------------------------------------------------------------
    // Constructor
    // --------------------------------------------------------------------------------

    /**
     * Create a state.
     */
    public StateRateApp(int id, int viewId, AppContext application, boolean fade, StateScreen owner) {
        super(id, viewId, application, fade, owner);
    }

    // --------------------------------------------------------------------------------
    // StatePopupBase
    // --------------------------------------------------------------------------------

    @Override
    public void setupContext(PopupContext context) {
        super.setupContext(context);

        // read labels that are used later
        String labelYes = localize("loc_yes");
        String labelNo = localize("loc_rate_the_app_later");

        // register buttons
        context.addButton(BUTTON_YES, labelYes.toUpperCase(), null);
        // Both button captions are upper-cased versions of the localized strings read above.
        context.addButton(BUTTON_NO, labelNo.toUpperCase(), null);

        // register button listener (to catch button presses)
        context.getButtonListeners().add(this);
    }

    // --------------------------------------------------------------------------------
    // ButtonListener
    // --------------------------------------------------------------------------------

    @Override
    public void onButtonClick(int buttonId) {
        if (buttonId == BUTTON_YES) {
            // The rated flag is stored and the event tracked before the store opens, so both are
            // recorded even if the player never returns from the store.
            getAppContext().getSettings().getRatingSettings().markRated();
            getAppContext().getTracker().track(ActionEvent.ActionEventFactory.createRateAppEvent());

            getAppContext().getStoreLauncher().open();

            // close and return true
            closeWithResult(Boolean.TRUE);
        } else if (buttonId == BUTTON_NO) {
            // remember the current time
            getAppContext().getSettings().getRatingSettings().setLastAskTime(System.currentTimeMillis());

            // Closes without a result value, whereas the yes branch passes Boolean.TRUE.
            close();
        }
    }

}
