/*
 * Busy overlay state used while switching users. The busy indicator is turned on in onEnter and
 * off in onLeave. When a paused child state returns Boolean.TRUE, the current user id is read and
 * the user-switch component is loaded. A UserSwitchTask then runs from the component's user id to
 * that earlier id, and its onComplete restarts the app. Load errors carrying an Integer code are
 * shown as an alert.
 */
package com.ixledor.gta.app.states;

import com.greentube.app.mvc.components.states.BusyComponentState;

import unnamed.AppContext;
import unnamed.AppResources;
import unnamed.ErrorCallback;
import unnamed.Dialogs;
import unnamed.StateScreen;
import unnamed.SuccessCallback;
import unnamed.Tasks;
import unnamed.UserId;
import unnamed.UserSwitchComponent;
import unnamed.UserSwitchTask;

public class StateUpdateUserAfterUserSwitch extends BusyComponentState<StateScreen, AppContext> {

    public StateUpdateUserAfterUserSwitch(int id, int overlayId, AppContext app, boolean fade, StateScreen screen) {
        super(id, overlayId, app, fade, screen);
    }

    @Override
    public void onEnter(int contextId, Object contextData) {
        super.onEnter(contextId, contextData);

        // Paired with onLeave below, which turns the indicator off again.
        setBusyIndicator(this, true);
    }

    @Override
    public void onLeave(int contextId) {
        super.onLeave(contextId);

        setBusyIndicator(this, false);
    }

    @Override
    public void onResult(int pauseId, Object result) {
        super.onResult(pauseId, result);

        // Only Boolean.TRUE starts the switch. Any other result, null included, does nothing
        // beyond the base handling.
        if (Boolean.TRUE.equals(result)) {
            final UserSwitchComponent component = (UserSwitchComponent) getComponent(UserSwitchComponent.COMPONENT_KEY);
            // Read before the component loads, so this is the user current before the switch task
            // runs.
            final UserId userId = getAppContext().getUserManager().getCurrentUser().getId();

            Tasks.from(component.load(false))
                    .onSuccess(new SuccessCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            // The component's user id is passed first and the earlier current id
                            // second. The app restarts in this task's onComplete callback.
                            UserSwitchTask.create(getAppContext(), component.getUserId(), userId)
                                    .onComplete(new Runnable() {
                                        @Override
                                        public void run() {
                                            getAppContext().restart();
                                        }
                                    })
                                    .execute();
                        }
                    })
                    .onError(new ErrorCallback() {
                        @Override
                        public void onError(Object error, String text) {
                            // Errors that are not Integer codes show no alert.
                            if (error instanceof Integer errorCode) {
                                 showError(errorCode, text);
                            }
                        }
                    })
                    .execute();
        }
    }

    /**
     * The title is looked up by error code. The message is the given text, or, when that is null,
     * the message mapped for this code and class.
     */
    private void showError(int errorCode, String errorInfo)
    {
        final AppResources resources = getAppContext().getMainContext().getResources();
        Dialogs.showAlert(getAppContext().getErrorMessages().getTitle(errorCode),
                errorInfo == null ? getAppContext().getErrorMessages().getMessage(errorCode, getClass()) : errorInfo,
                resources);
    }
}
