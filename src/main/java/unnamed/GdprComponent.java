package unnamed;

import com.greentube.app.mvc.components.states.StatePopupBase;

/**
 * The consent part of a popup: the stored tracking consent, and in change mode a button that asks
 * again.
 */
public class GdprComponent implements Component, ButtonListener {
    public static final int LABEL_CONSENT = IdGenerator.next();
    public static final int BUTTON_CHANGE = IdGenerator.next();

    private final StatePopupBase<?, ?> owner;
    private final ConsentManager consentManager;

    /**
     * type is not used by this part.
     */
    public GdprComponent(StatePopupBase<?, ?> owner, StateScreen.ScreenType type, ConsentState consent, AppContext app) {
        this.owner = owner;
        this.consentManager = app.getConsentManager();
        PopupContext context = owner.getView().getContext();
        context.addLabel(LABEL_CONSENT, null);
        if (consent.getCheck() == ConsentState.ConsentCheckMode.CHANGE) {
            context.addButton(BUTTON_CHANGE, owner.localize("loc_consent_change"), null);
            context.getButtonListeners().add(this);
        }
    }

    void refresh() {
        owner.getView().getLabels().setText(LABEL_CONSENT, owner.localize("loc_consent_" + consentManager.getStatus().name().toLowerCase()));
    }

    @Override
    public void onButtonClick(int buttonId) {
        if (buttonId == BUTTON_CHANGE) {
            consentManager.requestConsent(given -> refresh());
        }
    }
}
