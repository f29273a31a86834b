package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A full-screen state: the root of the StateMachine, under its popups.
 */
public abstract class StateScreen {
    /** The key the app's screen is registered under in the app's components. */
    public static final String COMPONENT_KEY = "StateScreen";

    /**
     * The parts of a screen a component is made for.
     */
    public enum ScreenType {
        APP_SETTINGS, TWIST_OVERVIEW, GDPR
    }

    private final AppContext app;

    public StateScreen(AppContext app) {
        this.app = app;
    }

    public AppContext getAppContext() {
        return app;
    }

    /**
     * Puts the screen's view on the activity.
     */
    public void show(Activity activity) {
        activity.setContentView(createView(activity));
    }

    /**
     * The screen's content, made when the machine shows it.
     */
    protected abstract View createView(Context context);

    public abstract void onEnter(int id, Object data);

    public abstract void onLeave(int id);

    /**
     * What StateMachine.sendEvent delivers: an action and its data.
     */
    public abstract void onEvent(Object action, Object data);
}
