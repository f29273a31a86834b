package com.greentube.app.mvc.components.states;

import unnamed.AppContext;
import unnamed.StateScreen;

/**
 * A popup state that shows a busy indicator while work runs for it.
 */
public abstract class BusyComponentState<S extends StateScreen, A extends AppContext> extends StatePopupBase<S, A> {
    private static final String BUSY_TASK = "busy";

    public BusyComponentState(int id, int overlayId, A app, boolean fade, S screen) {
        super(id, overlayId, app, fade, screen);
    }

    public void setBusyIndicator(StatePopupBase<?, ?> state, boolean busy) {
        state.setTaskRunning(BUSY_TASK, busy);
    }
}
