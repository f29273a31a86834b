package com.ixledor.gta.app.states;

import com.greentube.app.mvc.components.states.StatePopupBase;

import unnamed.AppContext;
import unnamed.Context2;
import unnamed.FreeSpinsFinishedPopup;
import unnamed.IdGenerator;
import unnamed.StateScreen;

/**
 * Tells the free spins are over and what they won; opened with the twists won (a Number). The
 * first option (play on) or the second (back to the lobby) plays the popup's out-animation, after
 * which the popup closes with TRUE or FALSE.
 */
public class StateFreeSpinsFinished extends StatePopupBase<StateScreen, AppContext> {

    public static final int ANIM_POPUP_BACKGROUND = IdGenerator.next();
    public static final int LABEL_TITLE = IdGenerator.next();
    public static final int LABEL_MESSAGE_1 = IdGenerator.next();
    public static final int LABEL_MESSAGE_2 = IdGenerator.next();
    public static final int LABEL_TWISTS = IdGenerator.next();
    public static final int BUTTON_OPTION_1 = IdGenerator.next();
    public static final int BUTTON_OPTION_2 = IdGenerator.next();

    private Boolean choice;

    public StateFreeSpinsFinished(int id, int viewId, AppContext app, boolean fade, StateScreen owner) {
        super(id, viewId, app, fade, owner, new FreeSpinsFinishedPopup());
    }

    @Override
    public void setupContext(Context2 context) {
        super.setupContext(context);
        context.addLabel(LABEL_TITLE, localize("loc_free_spins_finished_title").toUpperCase());
        context.addLabel(LABEL_MESSAGE_1, localize("loc_free_spins_finished_text"));
        context.addLabel(LABEL_MESSAGE_2, localize("loc_free_spins_finished_won"));
        context.addLabel(LABEL_TWISTS, null);
        context.addButton(BUTTON_OPTION_1, localize("loc_free_spins_finished_play_on").toUpperCase(), null);
        context.addButton(BUTTON_OPTION_2, localize("loc_free_spins_finished_lobby").toUpperCase(), null);
    }

    @Override
    public void onEnter(int contextId, Object contextData) {
        super.onEnter(contextId, contextData);
        // The screen re-centres the label on this text. Without a number (e.g. a deep link without
        // data) there is nothing to show: it closes at once.
        if (contextData instanceof Number twists) {
            getView().getLabels().setText(LABEL_TWISTS, getAppContext().getNumberFormatter().format(twists.longValue()));
        } else {
            close();
        }
    }

    @Override
    public void onButtonClick(int cmd) {
        if (cmd == BUTTON_OPTION_1 || cmd == BUTTON_OPTION_2) {
            choice = cmd == BUTTON_OPTION_1;
            // The screen plays the out-animation on the background and then calls close.
            getView().getContext().getAnimations().start(ANIM_POPUP_BACKGROUND, null);
        } else {
            super.onButtonClick(cmd);
        }
    }

    /**
     * Closes with the user's choice.
     */
    @Override
    public void close() {
        closeWithResult(choice);
    }
}
