/*
 * Asks whether to switch accounts and fills the question in once the user switch component's load
 * succeeds. The player's choice is stored in a field before close runs, so close reports the same
 * answer whichever path reaches it. If the popup is closed without a button press, the stored
 * answer is still false.
 */
package com.ixledor.gta.app.states;

import com.greentube.app.mvc.components.states.StatePopupBase;

import java.util.Hashtable;

import unnamed.AppContext;
import unnamed.IdGenerator;
import unnamed.PopupContext;
import unnamed.StateScreen;
import unnamed.UserSwitchComponent;

/**
 * Popup over StateUpdateUserAfterUserSwitch asking to switch to the account the game server
 * offers. Yes closes it with TRUE, which starts the switch; any other way out closes it with FALSE
 * and closes the busy state below it too.
 */
public class StateUserSwitchQuestion extends StatePopupBase<StateScreen, AppContext> {

    /**
     * Each id is taken from IdGenerator when the class loads. setupContext registers the label and
     * buttons under these ids, and onButtonClick compares clicks against them.
     */
    public static final int LABEL_QUESTION = IdGenerator.next();
    public static final int BUTTON_YES = IdGenerator.next();
    public static final int BUTTON_NO = IdGenerator.next();

    private final StatePopupBase<?, ?> busyState;
    /**
     * Starts false and is set only by the yes and no buttons.
     */
    private boolean yes;

    public StateUserSwitchQuestion(int id, int viewId, AppContext app, StatePopupBase<?, ?> busyState) {
        super(id, viewId, app, true, null);
        this.busyState = busyState;
    }

    @Override
    public void setupContext(PopupContext context) {
        super.setupContext(context);
        // The label starts empty and onEnter writes the question into it. If the load does not
        // succeed, the text is never set.
        context.addLabel(LABEL_QUESTION, "");
        context.addButton(BUTTON_YES, localize("loc_yes").toUpperCase(), null);
        context.addButton(BUTTON_NO, localize("loc_no").toUpperCase(), null);
    }

    @Override
    public void onEnter(int contextId, Object contextData) {
        super.onEnter(contextId, contextData);
        ((UserSwitchComponent) getComponent(UserSwitchComponent.COMPONENT_KEY)).load(false).onSuccess(userId -> {
            Hashtable<String, String> tokens = new Hashtable<>();
            // AppResources replaces {userId} in the loc_user_switch_question text with this value;
            // for example, a user id of 42 puts "42" where {userId} stood.
            tokens.put("userId", String.valueOf(userId));
            getView().getLabels().setText(LABEL_QUESTION, getAppContext().getResources().getString("loc_user_switch_question", tokens));
        }).execute();
    }

    @Override
    public void onButtonClick(int cmd) {
        if (cmd == BUTTON_YES || cmd == BUTTON_NO) {
            // Stored before close so that closeWithResult reports this button's answer.
            yes = cmd == BUTTON_YES;
            close();
        } else {
            super.onButtonClick(cmd);
        }
    }

    @Override
    public void close() {
        closeWithResult(yes);
        if (!yes) {
            // The busy state is closed only after this popup has closed with false; after a yes it
            // stays open.
            busyState.close();
        }
    }
}
