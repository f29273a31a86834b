package com.greentube.app.mvc.components.states;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AppContext;
import unnamed.BaseScreen;
import unnamed.ButtonListener;
import unnamed.Component;
import unnamed.IdGenerator;
import unnamed.PopupContext;
import unnamed.PopupView;
import unnamed.StateScreen;
import unnamed.ViewEvent;
import unnamed.ViewListener;

/**
 * A popup state shown over the current screen. The app's StateMachine calls createComponents,
 * setupContext, onEnter, onActivate and onEnterFinished when it opens the popup, onLeave when it
 * closes, and onResult when a popup opened over this one closes.
 */
public abstract class StatePopupBase<S extends StateScreen, A extends AppContext> implements ButtonListener, ViewListener {

    /** The close button every popup has. */
    public static final int BUTTON_CLOSE = IdGenerator.next();

    private final int id;
    private final int viewId;
    private final A app;
    private final boolean fade;
    private final BaseScreen screen;
    private final List<Component> components = new ArrayList<>();
    private final Set<String> runningTasks = new HashSet<>();
    private PopupView view;
    private boolean modal;

    /**
     * viewId becomes the id of the popup's root view; fade dims the screen below a plain panel.
     */
    public StatePopupBase(int id, int viewId, A app, boolean fade, S owner) {
        this(id, viewId, app, fade, owner, null);
    }

    /**
     * A popup whose view is laid out by screen instead of the plain panel.
     */
    protected StatePopupBase(int id, int viewId, A app, boolean fade, S owner, BaseScreen screen) {
        this.id = id;
        this.viewId = viewId;
        this.app = app;
        this.fade = fade;
        this.screen = screen;
    }

    public int getId() {
        return id;
    }

    public AppContext getAppContext() {
        return app;
    }

    public PopupView getView() {
        return view;
    }

    public String localize(String key) {
        return app.getResources().getString(key);
    }

    public Object getComponent(String key) {
        return app.getComponents().getComponent(key);
    }

    /**
     * The components are handed to the popup's screen with its event; what each added to the
     * context is its section of a plain view.
     */
    protected void addComponent(Component component) {
        components.add(component);
        view.getContext().addSection();
    }

    /**
     * Creates the popup's view; subclasses create their components after calling this, so they
     * can add to the view's context.
     */
    public void createComponents() {
        view = new PopupView(screen);
    }

    /**
     * Adds the close button and makes the state hear its own buttons.
     */
    public void setupContext(PopupContext context) {
        context.addButton(BUTTON_CLOSE, localize("loc_close"), null);
        context.getButtonListeners().add(this);
    }

    /**
     * Shows the view over the current screen.
     */
    public void onEnter(int contextId, Object contextData) {
        view.show(this, viewId, fade, components);
    }

    /**
     * The popup is the top one, on entry or again after a popup over it closed, so it is shown.
     */
    public void onActivate(int contextId, Object contextData) {
        view.setShown(true);
    }

    public void onEnterFinished(int contextId, Object contextData) {
        view.popIn();
    }

    public void onLeave(int contextId) {
        view.remove();
    }

    /**
     * A popup opened over this one closed with result.
     */
    public void onResult(int pauseId, Object result) {
        onActivate(pauseId, result);
    }

    /**
     * A click on one of the context's buttons goes to its button listeners; a tap beside the panel
     * (the root view's id) closes a popup that is not modal. The close button closes the popup
     * after its listeners, also where a state does not pass it on (StateRateApp).
     */
    public void onViewEvent(ViewEvent event) {
        int clicked = event.getId();
        PopupContext context = view.getContext();
        if (clicked == viewId && !modal) {
            close();
        } else if (context.isButton(clicked)) {
            for (ButtonListener listener : new ArrayList<>(context.getButtonListeners())) {
                listener.onButtonClick(clicked);
            }
            if (clicked == BUTTON_CLOSE) {
                close();
            }
        }
    }

    public void onButtonClick(int cmd) {
        if (cmd == BUTTON_CLOSE) {
            close();
        }
    }

    /**
     * A modal popup stays open on a tap beside it.
     */
    public void setModal(boolean modal) {
        this.modal = modal;
    }

    /**
     * Closes the popup; the state below gets a null result.
     */
    public void close() {
        closeWithResult(null);
    }

    public void closeWithResult(Object result) {
        app.getStateMachine().close(this, result);
    }

    /**
     * While any task runs the view shows its busy indicator and the close button is disabled.
     */
    protected void setTaskRunning(String taskKey, boolean running) {
        if (running) {
            runningTasks.add(taskKey);
        } else {
            runningTasks.remove(taskKey);
        }
        boolean busy = !runningTasks.isEmpty();
        view.setBusy(busy);
        view.getButtons().setEnabled(BUTTON_CLOSE, !busy);
    }
}
