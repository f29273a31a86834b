package com.ixledor.gta.app.states;

import com.greentube.app.mvc.components.states.StatePopupBase;

import unnamed.AppContext;
import unnamed.BaseScreen;
import unnamed.StateScreen;

/**
 * A free-spins popup opened with a number, shown in one label, and offering two choices. Either
 * choice plays the popup's out-animation, after which the popup closes with TRUE for the first
 * and FALSE for the second.
 */
abstract class FreeSpinsChoiceState extends StatePopupBase<StateScreen, AppContext> {
    private final int numberLabel;
    private final int firstChoice;
    private final int secondChoice;
    private final int outAnimation;
    private Boolean choice;

    FreeSpinsChoiceState(int id, int viewId, AppContext app, boolean fade, StateScreen owner, BaseScreen screen,
                         int numberLabel, int firstChoice, int secondChoice, int outAnimation) {
        super(id, viewId, app, fade, owner, screen);
        this.numberLabel = numberLabel;
        this.firstChoice = firstChoice;
        this.secondChoice = secondChoice;
        this.outAnimation = outAnimation;
    }

    @Override
    public void onEnter(int contextId, Object contextData) {
        super.onEnter(contextId, contextData);
        // Without a number (e.g. a deep link without data) there is nothing to show: it closes at
        // once.
        if (contextData instanceof Number number) {
            getView().getLabels().setText(numberLabel, getAppContext().getNumberFormatter().format(number.longValue()));
        } else {
            close();
        }
    }

    @Override
    public void onButtonClick(int cmd) {
        if (cmd == firstChoice || cmd == secondChoice) {
            choice = cmd == firstChoice;
            // The screen plays the out-animation on the background and then calls close.
            getView().getContext().getAnimations().start(outAnimation, null);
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
