package com.greentube.app.mvc.states;

import android.app.Activity;

import com.greentube.app.mvc.components.states.StatePopupBase;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.IdGenerator;
import unnamed.StateScreen;

/**
 * The app's states: a full-screen root state with a stack of popup states over it. Only the top
 * popup is shown; those below wait hidden until the popups over them close.
 */
public class StateMachine {
    private final Activity activity;
    private final int rootId = IdGenerator.next();
    private final List<StatePopupBase<?, ?>> popups = new ArrayList<>();
    private StateScreen root;

    public StateMachine(AppContext app, Activity activity) {
        this.activity = activity;
    }

    /**
     * Puts root's view on the activity and enters it.
     */
    public void start(StateScreen root) {
        this.root = root;
        root.show(activity);
        root.onEnter(rootId, null);
    }

    /**
     * The top popup, or the root state when no popup is open.
     */
    public Object getCurrentState() {
        return popups.isEmpty() ? root : popups.get(popups.size() - 1);
    }

    /**
     * Hands action and data to the root state.
     */
    public void sendEvent(Object action, Object data) {
        root.onEvent(action, data);
    }

    /**
     * Opens popup over the current state with data as its context object.
     */
    public void open(StatePopupBase<?, ?> popup, Object data) {
        if (!popups.isEmpty()) {
            popups.get(popups.size() - 1).getView().setShown(false);
        }
        popups.add(popup);
        int id = popup.getId();
        popup.createComponents();
        popup.setupContext(popup.getView().getContext());
        popup.onEnter(id, data);
        // A popup may close itself while it is entered, e.g. on data it cannot show.
        if (popups.contains(popup)) {
            popup.onActivate(id, data);
            popup.onEnterFinished(id, data);
        }
    }

    /**
     * Takes popup off the stack and hands result to the popup below it. Closing a popup that is
     * not open does nothing.
     */
    public void close(StatePopupBase<?, ?> popup, Object result) {
        int index = popups.indexOf(popup);
        if (index < 0) {
            return;
        }
        popups.remove(index);
        popup.onLeave(popup.getId());
        if (index > 0) {
            popups.get(index - 1).onResult(popup.getId(), result);
        }
    }

    /**
     * Closes every popup, top first, without results: the root state is the current one again.
     */
    public void closeAll() {
        while (!popups.isEmpty()) {
            StatePopupBase<?, ?> popup = popups.remove(popups.size() - 1);
            popup.onLeave(popup.getId());
        }
    }

    /**
     * Leaves every state, e.g. when the activity goes away.
     */
    public void stop() {
        closeAll();
        root.onLeave(rootId);
    }
}
