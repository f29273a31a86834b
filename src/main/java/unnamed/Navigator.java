/*
 * Opens the app's popup states over the current screen, or clears them and hands control back to
 * the lobby, as each call's Target chooses. navigate reads the StateMachine from the shared
 * AppContext. For POPUP, createPopup builds the destination's state with two fresh ids from
 * IdGenerator and the lobby StateScreen component, and navigate opens it with the payload.
 * USER_SWITCH also stacks a question state above its popup.
 */
package unnamed;

import com.greentube.app.mvc.components.states.StatePopupBase;
import com.greentube.app.mvc.states.StateMachine;
import com.ixledor.gta.app.states.StateFreeSpinsFinished;
import com.ixledor.gta.app.states.StateFreeSpinsUserConfirmation;
import com.ixledor.gta.app.states.StateRacesScore;
import com.ixledor.gta.app.states.StateRateApp;
import com.ixledor.gta.app.states.StateSettings;
import com.ixledor.gta.app.states.StateStampInfo;
import com.ixledor.gta.app.states.StateTrackingConsent;
import com.ixledor.gta.app.states.StateUpdateApp;
import com.ixledor.gta.app.states.StateUpdateUserAfterUserSwitch;
import com.ixledor.gta.app.states.StateUpgradeAccountReminder;
import com.ixledor.gta.app.states.StateUserSwitchQuestion;

/**
 * Opens the app's popups by destination, or returns to the lobby with a destination for it.
 */
public class Navigator {

    public enum Destination {
        RACE_SCORE, RATE_APP, SETTINGS, STAMP_INFO, TRACKING_CONSENT, UPDATE_APP, USER_SWITCH,
        UPGRADE_REMINDER, FREE_SPINS_CONFIRMATION, FREE_SPINS_FINISHED, UNFINISHED_SESSION
    }

    public enum Target {
        LOBBY, POPUP
    }

    private final AppContext app;

    public Navigator(AppContext app) {
        this.app = app;
    }

    /**
     * POPUP opens the destination's popup over the current screen with payload as its context
     * object; LOBBY closes every popup and hands destination and payload to the lobby.
     */
    public void navigate(Destination destination, Object payload, Target target) {
        StateMachine machine = app.getStateMachine();
        if (target == Target.LOBBY) {
            // Every popup is closed before the event is sent, so the lobby receives destination
            // and payload with no popup still open over it.
            machine.closeAll();
            machine.sendEvent(destination, payload);
        } else {
            // For USER_SWITCH this is a StateUpdateUserAfterUserSwitch, which the question state
            // opened just below receives as its last argument.
            StatePopupBase<StateScreen, AppContext> popup = createPopup(destination, payload);
            machine.open(popup, payload);
            if (destination == Destination.USER_SWITCH) {
                // The switch waits, busy, for the answer to the question over it.
                machine.open(new StateUserSwitchQuestion(IdGenerator.next(), IdGenerator.next(), app, popup), null);
            }
        }
    }

    private StatePopupBase<StateScreen, AppContext> createPopup(Destination destination, Object payload) {
        // Each popup state is given this lobby screen as its last common constructor argument.
        StateScreen lobby = (StateScreen) app.getComponents().getComponent(StateScreen.COMPONENT_KEY);
        int id = IdGenerator.next();
        int viewId = IdGenerator.next();
        // Only STAMP_INFO reads payload, casting it to StampData; any other payload type there
        // throws ClassCastException.
        return switch (destination) {
            case RACE_SCORE -> new StateRacesScore(id, viewId, app, true, lobby);
            case RATE_APP -> new StateRateApp(id, viewId, app, true, lobby);
            case SETTINGS -> new StateSettings(id, viewId, app, true, lobby);
            case STAMP_INFO -> new StateStampInfo(id, viewId, app, true, lobby, (StampData) payload);
            case TRACKING_CONSENT -> new StateTrackingConsent(id, viewId, app, true, lobby);
            case UPDATE_APP -> new StateUpdateApp(id, viewId, app, true, lobby);
            case USER_SWITCH -> new StateUpdateUserAfterUserSwitch(id, viewId, app, true, lobby);
            case UPGRADE_REMINDER -> new StateUpgradeAccountReminder(id, viewId, app, true, lobby);
            case FREE_SPINS_CONFIRMATION -> new StateFreeSpinsUserConfirmation(id, viewId, app, true, lobby);
            case FREE_SPINS_FINISHED -> new StateFreeSpinsFinished(id, viewId, app, true, lobby);
            // UNFINISHED_SESSION can only be used with Target.LOBBY, since asking for its popup
            // throws here before anything is opened.
            case UNFINISHED_SESSION -> throw new IllegalArgumentException(destination + " has no popup");
        };
    }
}
