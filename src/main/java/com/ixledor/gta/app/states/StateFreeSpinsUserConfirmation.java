package com.ixledor.gta.app.states;

import com.greentube.app.mvc.components.states.StatePopupBase;

import unnamed.AppContext;
import unnamed.Context2;
import unnamed.FreeSpinsConfirmationPopup;
import unnamed.IdGenerator;
import unnamed.StateScreen;

/**
 * Asks whether to play the free spins now; opened with their number (an Integer). Yes or No plays
 * the popup's out-animation, after which the popup closes with TRUE or FALSE.
 */
public class StateFreeSpinsUserConfirmation extends StatePopupBase<StateScreen, AppContext> {

    public static final int ANIM_POPUP_BACKGROUND = IdGenerator.next();
    public static final int LABEL_TITLE = IdGenerator.next();
    public static final int LABEL_NUM_SPINS = IdGenerator.next();
    public static final int LABEL_MESSAGE = IdGenerator.next();
    public static final int BUTTON_YES = IdGenerator.next();
    public static final int BUTTON_NO = IdGenerator.next();

    private Boolean choice;

    public StateFreeSpinsUserConfirmation(int id, int viewId, AppContext app, boolean fade, StateScreen owner) {
        super(id, viewId, app, fade, owner, new FreeSpinsConfirmationPopup());
    }

    @Override
    public void setupContext(Context2 context) {
        super.setupContext(context);
        context.addLabel(LABEL_TITLE, localize("loc_free_spins_title").toUpperCase());
        context.addLabel(LABEL_NUM_SPINS, null);
        context.addLabel(LABEL_MESSAGE, localize("loc_free_spins_question"));
        context.addButton(BUTTON_YES, localize("loc_yes").toUpperCase(), null);
        context.addButton(BUTTON_NO, localize("loc_no").toUpperCase(), null);
    }

    @Override
    public void onEnter(int contextId, Object contextData) {
        super.onEnter(contextId, contextData);
        // Without a number (e.g. a deep link without data) there is nothing to ask: it closes at once.
        if (contextData instanceof Number spins) {
            getView().getLabels().setText(LABEL_NUM_SPINS, getAppContext().getNumberFormatter().format(spins.longValue()));
        } else {
            close();
        }
    }

    @Override
    public void onButtonClick(int cmd) {
        if (cmd == BUTTON_YES || cmd == BUTTON_NO) {
            choice = cmd == BUTTON_YES;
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
