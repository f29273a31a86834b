/*
 * Asks the player for tracking consent. setupContext registers the title, message and button
 * without text, and onEnter localizes them on each entry. The continue button asks the
 * ConsentManager for consent. When that succeeds, a tracking event carrying the manager's status
 * name is sent and the popup closes. Both the consent manager and the tracker are captured from
 * the app in the constructor.
 */
package com.ixledor.gta.app.states;

import com.greentube.app.mvc.components.states.StatePopupBase;

import unnamed.ActionEvent;
import unnamed.AppContext;
import unnamed.BaseModule;
import unnamed.ConsentManager;
import unnamed.IdGenerator;
import unnamed.PopupContext;
import unnamed.StateScreen;
import unnamed.SuccessCallback;

public class StateTrackingConsent extends StatePopupBase<StateScreen, AppContext> {
    public static final int LABEL_TITLE = IdGenerator.next();
    private static final String LABEL_TITLE_TEXT = "loc_tracking_consent_title";

    public static final int LABEL_MSG = IdGenerator.next();
    private static final String LABEL_MSG_TEXT = "loc_tracking_consent_request";

    public static final int BUTTON_YES = IdGenerator.next();
    private static final String BUTTON_ALLOW_TEXT = "loc_continue";

    /**
     * Captured once in the constructor. The button handler checks consentManager for null, but
     * uses eventTracker without a check.
     */
    private ConsentManager consentManager;
    private BaseModule eventTracker;

    public StateTrackingConsent(int id, int viewId, AppContext app, boolean fade, StateScreen screen) {
        super(id, viewId, app, fade, screen);

        consentManager = app.getConsentManager();
        eventTracker = app.getTracker();
    }

    @Override
    public void setupContext(PopupContext data) {
        super.setupContext(data);
        data.addLabel(LABEL_TITLE, null);
        data.addLabel(LABEL_MSG, null);
        data.addButton(BUTTON_YES, null, null);
    }

    @Override
    public void onEnter(int id, Object data) {
        super.onEnter(id, data);

        // The texts are set on every entry, not at registration.
        getView().getLabels().setText(LABEL_MSG, localize(LABEL_MSG_TEXT));
        getView().getLabels().setText(LABEL_TITLE, localize(LABEL_TITLE_TEXT));
        getView().getButtons().setText(BUTTON_YES, localize(BUTTON_ALLOW_TEXT).toUpperCase());
    }

    @Override
    public void onButtonClick(int cmd) {
        if (cmd == BUTTON_YES) {
           // With no consent manager no request is made, and the click still reaches the base
           // handler below.
           if (consentManager != null) {
               consentManager.requestConsent(new SuccessCallback<Boolean>() {
                   @Override
                   public void onSuccess(Boolean success) {
                       // The status name is read when the callback runs, after the consent request
                       // has answered.
                       eventTracker.track(ActionEvent.ActionEventFactory.createTrackingConsentEvent("Native", consentManager.getStatus().name()));
                       close();
                   }
               });
           }
        }
        // Every click, BUTTON_YES included, is also passed to the base popup.
        super.onButtonClick(cmd);
    }
}
