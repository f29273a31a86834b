/*
 * Settings popup built from four components: app settings, twist overview, update profile and GDPR
 * consent. createComponents builds them, passing in shared components looked up by key. It links
 * the GDPR component into update profile only after both exist. onEnter forwards an Integer
 * context value to the view as the tab to open first. onActivate re-checks the overview's
 * all-checkbox and refreshes the profile on every activation, and view events are passed on to the
 * app settings component.
 */
package com.ixledor.gta.app.states;

import com.greentube.app.mvc.components.states.StatePopupBase;

import unnamed.AccountComponent;
import unnamed.AppContext;
import unnamed.AppSettingsComponent;
import unnamed.ConsentState;
import unnamed.GdprComponent;
import unnamed.IdGenerator;
import unnamed.PopupContext;
import unnamed.SettingsComponent;
import unnamed.StateScreen;
import unnamed.TwistOverviewComponent;
import unnamed.UpdateProfileComponent;
import unnamed.ProfileComponent;
import unnamed.ViewEvent;
import unnamed.ViewListener;

/**
 * App - section Settings.
 */
public class StateSettings extends StatePopupBase<StateScreen,
        AppContext> implements ViewListener {

    // ID of the property that is used to let StateSettings know which tab should be
    // activated initially
    public static final String PROPERTY_NAVIGATE_TO_TAB = "propertyNavigateToTab";
    /**
     * Title label id, registered in setupContext with the localized settings text.
     */
    public static final int LABEL_TITLE = IdGenerator.next();

    /**
     * These four fields are assigned only in createComponents. onActivate and onViewEvent
     * dereference them, so they rely on createComponents having run first.
     */
    private AppSettingsComponent appSettings;
    private TwistOverviewComponent twistOverview;
    private UpdateProfileComponent updateProfile;
    private GdprComponent gdpr;

    /**
     * Creates a new state section.
     */
    public StateSettings(int id, int viewId, AppContext application, boolean fade, StateScreen owner) {
        super(id, viewId, application, fade, owner);
    }

    @Override
    public void onEnter(int contextId, Object contextData) {
        super.onEnter(contextId, contextData);

        // Only Integer context data sets the tab property. Other data leaves whatever value the
        // view context already holds.
        if (contextData instanceof Integer val) {
            getView().getContext().setProperty(PROPERTY_NAVIGATE_TO_TAB, val);
        }
    }

    @Override
    public void createComponents() {
        // The base components are created first, because the lookups below fetch
        // SettingsComponent, AccountComponent and ProfileComponent by their keys.
        super.createComponents();
        ///////// APP SETTINGS ///////////////
        appSettings = new AppSettingsComponent(
                this,
                StateScreen.ScreenType.APP_SETTINGS,
                getAppContext(),
                (SettingsComponent) getComponent(SettingsComponent.COMPONENT_KEY),
                (AccountComponent) getComponent(AccountComponent.COMPONENT_KEY));

        // Each component is registered with addComponent right after it is constructed.
        addComponent(appSettings);
        ///////// TWIST OVERVIEW///////////////
        twistOverview = new TwistOverviewComponent(
                this,
                StateScreen.ScreenType.TWIST_OVERVIEW,
                (ProfileComponent) getComponent(ProfileComponent.COMPONENT_KEY));

        // The twist overview uses the same ProfileComponent instance as the update-profile
        // component below.
        addComponent(twistOverview);
        /////////////////////////////////////////////
        ///////// UPDATE PROFILE ///////////////
        updateProfile = new UpdateProfileComponent(
                this,
                ProfileComponent.ProfileType.UPDATE_PROFILE,
                (ProfileComponent) getComponent(ProfileComponent.COMPONENT_KEY),
                getAppContext()
        );
        addComponent(updateProfile);
        ///////// GDPR ///////////////
        ConsentState consentState = new ConsentState.ConsentBuilder()
                .setDisplay(ConsentState.ConsentDisplay.ACCEPT_AND_DATE)
                .setAnswer(ConsentState.ConsentAnswer.CHANGE)
                .setCheck(ConsentState.ConsentCheckMode.CHANGE)
                .setChange(ConsentState.ConsentChange.CHANGE)
                .build();
        // The GDPR component gets a consent state that shows acceptance with its date and sets
        // answer, check and change to CHANGE.
        gdpr = new GdprComponent(
                this,
                StateScreen.ScreenType.GDPR,
                consentState,
                getAppContext()
        );
        addComponent(gdpr);
        // The update-profile component was built before the GDPR component existed, so it receives
        // it here, after both are created.
        updateProfile.setGdprComponent(gdpr);
    }

    @Override
    public void onActivate(int contextId, Object contextData) {
        super.onActivate(contextId, contextData);

        // Re-checks the all-checkbox on every activation, not only the first one.
        twistOverview.setChecked(TwistOverviewComponent.CHECKBOX_ALL, true);

        updateProfile.refresh();
    }


    @Override
    public void setupContext(PopupContext data) {
        super.setupContext(data);
        data.addLabel(LABEL_TITLE, localize("loc_settings"));
    }

    @Override
    public void onViewEvent(ViewEvent event) {
        super.onViewEvent(event);

        // After the base handling, view events go to the app settings component only.
        appSettings.onViewEvent(event);
    }
}
