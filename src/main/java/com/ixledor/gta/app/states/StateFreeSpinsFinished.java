package com.ixledor.gta.app.states;

import unnamed.AppContext;
import unnamed.FreeSpinsFinishedPopup;
import unnamed.IdGenerator;
import unnamed.PopupContext;
import unnamed.StateScreen;

/**
 * Tells the free spins are over and what they won; opened with the twists won (a Number). The
 * first option (play on) or the second (back to the lobby) plays the popup's out-animation, after
 * which the popup closes with TRUE or FALSE.
 */
public class StateFreeSpinsFinished extends FreeSpinsChoiceState {

    public static final int ANIM_POPUP_BACKGROUND = IdGenerator.next();
    public static final int LABEL_TITLE = IdGenerator.next();
    public static final int LABEL_MESSAGE_1 = IdGenerator.next();
    public static final int LABEL_MESSAGE_2 = IdGenerator.next();
    public static final int LABEL_TWISTS = IdGenerator.next();
    public static final int BUTTON_OPTION_1 = IdGenerator.next();
    public static final int BUTTON_OPTION_2 = IdGenerator.next();

    public StateFreeSpinsFinished(int id, int viewId, AppContext app, boolean fade, StateScreen owner) {
        super(id, viewId, app, fade, owner, new FreeSpinsFinishedPopup(), LABEL_TWISTS, BUTTON_OPTION_1, BUTTON_OPTION_2, ANIM_POPUP_BACKGROUND);
    }

    @Override
    public void setupContext(PopupContext context) {
        super.setupContext(context);
        context.addLabel(LABEL_TITLE, localize("loc_free_spins_finished_title").toUpperCase());
        context.addLabel(LABEL_MESSAGE_1, localize("loc_free_spins_finished_text"));
        context.addLabel(LABEL_MESSAGE_2, localize("loc_free_spins_finished_won"));
        context.addLabel(LABEL_TWISTS, null);
        context.addButton(BUTTON_OPTION_1, localize("loc_free_spins_finished_play_on").toUpperCase(), null);
        context.addButton(BUTTON_OPTION_2, localize("loc_free_spins_finished_lobby").toUpperCase(), null);
    }
}
