package com.ixledor.gta.app.states;

import unnamed.AppContext;
import unnamed.FreeSpinsConfirmationPopup;
import unnamed.IdGenerator;
import unnamed.PopupContext;
import unnamed.StateScreen;

/**
 * Asks whether to play the free spins now; opened with their number (an Integer). Yes or No plays
 * the popup's out-animation, after which the popup closes with TRUE or FALSE.
 */
public class StateFreeSpinsUserConfirmation extends FreeSpinsChoiceState {

    public static final int ANIM_POPUP_BACKGROUND = IdGenerator.next();
    public static final int LABEL_TITLE = IdGenerator.next();
    public static final int LABEL_NUM_SPINS = IdGenerator.next();
    public static final int LABEL_MESSAGE = IdGenerator.next();
    public static final int BUTTON_YES = IdGenerator.next();
    public static final int BUTTON_NO = IdGenerator.next();

    public StateFreeSpinsUserConfirmation(int id, int viewId, AppContext app, boolean fade, StateScreen owner) {
        super(id, viewId, app, fade, owner, new FreeSpinsConfirmationPopup(), LABEL_NUM_SPINS, BUTTON_YES, BUTTON_NO, ANIM_POPUP_BACKGROUND);
    }

    @Override
    public void setupContext(PopupContext context) {
        super.setupContext(context);
        context.addLabel(LABEL_TITLE, localize("loc_free_spins_title").toUpperCase());
        context.addLabel(LABEL_NUM_SPINS, null);
        context.addLabel(LABEL_MESSAGE, localize("loc_free_spins_question"));
        context.addButton(BUTTON_YES, localize("loc_yes").toUpperCase(), null);
        context.addButton(BUTTON_NO, localize("loc_no").toUpperCase(), null);
    }
}
