/*
 * Robolectric tests of the popups the navigator opens over the lobby: race score, rate app,
 * settings, stamp info, tracking consent, app update, user switch, upgrade reminder and free
 * spins. Each test calls start, optionally with a deep-link payload, and then opens popups with
 * open, which navigates with the POPUP target, idles the main looper and returns the current
 * state. Helpers find views by id in the topmost popup, click and idle, and read back the events
 * collected by a tracker added at start. serve replaces AppContext's private server with a proxy,
 * so a test can hold back or fail server callbacks.
 */
package com.ixledor.gta.app.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.greentube.app.mvc.components.states.StatePopupBase;
import com.ixledor.gta.Launcher;
import com.ixledor.gta.PushActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import unnamed.*;

import static unnamed.Navigator.Destination.*;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {
    private ActivityController<PushActivity> controller;
    private AppContext app;
    /**
     * Every ActionEvent tracked after start added its tracker, in order; anything tracked during
     * launch itself is missed.
     */
    private final List<ActionEvent> events = new ArrayList<>();
    /**
     * Results handed to the probe popup, in order; null entries mean a popup closed without a
     * value.
     */
    private final List<Object> results = new ArrayList<>();

    /**
     * Must run first in each test: it sets controller and app, which every other helper uses.
     */
    private void start(String... payload) {
        controller = Launcher.start(payload);
        app = Launcher.app(controller);
        app.getTracker().addTracker(new Tracker() {
            public void start() { }

            public void stop() { }

            public void track(ActionEvent event) { events.add(event); }
        });
    }

    /** A popup under the ones a test opens, keeping the results handed to it. */
    private void openProbe() {
        // Opened before the popup under test, so that popup's result is handed down to this one
        // and recorded.
        app.getStateMachine().open(new StatePopupBase<StateScreen, AppContext>(IdGenerator.next(), IdGenerator.next(), app, false, null) {
            @Override
            public void onResult(int id, Object result) {
                super.onResult(id, result);
                results.add(result);
            }
        }, null);
    }

    /**
     * The unchecked cast takes effect at the caller's assignment, so the caller's expected type
     * must match the state that opened.
     */
    @SuppressWarnings("unchecked")
    private <T> T open(Navigator.Destination destination, Object payload) {
        app.getNavigator().navigate(destination, payload, Navigator.Target.POPUP);
        // Without idling, server answers and posted setup would not have run when the state and
        // its views are read.
        Launcher.idle();
        return (T) app.getStateMachine().getCurrentState();
    }

    /** Puts handler before the app's game server (it may pass calls on to the stub). */
    private void serve(InvocationHandler handler) throws Exception {
        // Reflection on the private field; the proxy implements GameServer alone, so every server
        // call goes to the handler, which decides per method whether to answer, fail or pass the
        // call on.
        Field server = AppContext.class.getDeclaredField("server");
        server.setAccessible(true);
        server.set(app, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {GameServer.class}, handler));
    }

    private ViewGroup content() {
        return controller.get().findViewById(android.R.id.content);
    }

    /** The view with id in the topmost popup that has one. */
    private View view(int id) {
        // Walks from the top child down to index 1 and never reaches index 0, the lobby's view, so
        // ids the lobby also uses are not matched there; returns null when no popup has the id.
        for (int i = content().getChildCount() - 1; i > 0; i--) {
            View view = content().getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private void click(int id) {
        view(id).performClick();
        Launcher.idle();
    }

    /**
     * Advances the main looper's clock by ms and runs every task due in that span, which drives
     * countdowns and animations.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private boolean inLobby() {
        return app.getStateMachine().getCurrentState() instanceof StateLobby;
    }

    /**
     * Values of attribute for every event named name, in tracking order; an attribute the event
     * lacks adds null, so the size still counts events.
     */
    private List<String> tracked(String name, String attribute) {
        return events.stream().filter(e -> e.getName().equals(name)).map(e -> e.getAttributes().get(attribute)).collect(Collectors.toList());
    }

    private Object level() {
        return app.getUserManager().getCurrentUser().get("level");
    }

    private void forgetLevel() {
        // Committed so the stored level really reads 0; tests that expect 12 afterwards prove the
        // profile was reloaded.
        app.getUserManager().getCurrentUser().beginTransaction().put("level", 0).commit();
    }

    private static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Launcher.idle();
    }

    private static RaceScore.Reward reward(RaceScore.RewardType type, long amount) {
        RaceScore.Reward reward = new RaceScore.Reward();
        reward.type = type;
        reward.amount = amount;
        return reward;
    }

    /**
     * Rank 3, race type "daily", event type "race", a 500 prize with no type; taskId varies, and
     * the tests expect a claim with 1001 or 7 but none with 0.
     */
    private static RaceScore score(long taskId) {
        RaceScore score = new RaceScore();
        score.rank = 3;
        score.raceType = "daily";
        score.eventType = "race";
        score.prize = reward(null, 500);
        score.taskId = taskId;
        return score;
    }

    @Test
    public void raceScoreShowsTheResultClaimsTheRewardAndCloses() {
        start();
        RaceScore score = score(1001);
        score.freeSpinsReward = reward(RaceScore.RewardType.FREESPINS, 10);
        // Lets the 12 asserted after OK show that claiming reloaded the profile.
        forgetLevel();
        open(RACE_SCORE, score);
        assertEquals("3", text(StateRacesScore.LABEL_RANK_TITLE));
        // "daily" is shown upper-cased with " RACE" appended, and "race" becomes "Race" below.
        assertEquals("DAILY RACE", text(StateRacesScore.LABEL_RACE_TYPE));
        assertEquals("Race", text(StateRacesScore.LABEL_EVENT));
        assertEquals("500", text(StateRacesScore.LABEL_VALUE));
        assertEquals("10", text(StateRacesScore.FREE_SPINS_VALUE));
        // No VIP or booster reward was set, so both labels stay hidden.
        assertFalse(shown(StateRacesScore.VIP_VALUE) || shown(StateRacesScore.BOOSTER_VALUE));
        assertEquals(Arrays.asList("3"), tracked("race_score", "rank"));
        // A nonzero height shows the button was laid out before it is clicked.
        assertTrue(view(StateRacesScore.BUTTON_OK).getHeight() > 0);
        click(StateRacesScore.BUTTON_OK);
        assertTrue(inLobby());
        assertEquals(12, level());
    }

    @Test
    public void raceScoreShowsRewardsOnlyForTheirTypeAndClosesWithoutAClaimOrAScore() {
        start();
        RaceScore score = score(0);
        // A null prize is shown as "0".
        score.prize = null;
        score.boosterReward = reward(RaceScore.RewardType.BOOSTERPACKAGE, 3);
        score.boosterReward.boosterId = "Twists";
        // The free-spins slot holds a VIPPOINTS reward, so its label stays hidden: a slot shows
        // its reward only when the type matches.
        score.freeSpinsReward = reward(RaceScore.RewardType.VIPPOINTS, 10);
        score.vipReward = reward(RaceScore.RewardType.VIPPOINTS, 1500);
        StatePopupBase<?, ?> popup = open(RACE_SCORE, score);
        assertEquals("0", text(StateRacesScore.LABEL_VALUE));
        assertEquals("3 Boosters", text(StateRacesScore.BOOSTER_VALUE));
        assertFalse(shown(StateRacesScore.LABEL_PERCENTAGE) || shown(StateRacesScore.FREE_SPINS_VALUE));
        // The booster id "Twists" becomes the TWISTS enum in the popup's context property.
        assertEquals(Booster.BoosterType.TWISTS, popup.getView().getContext().getProperty(StateRacesScore.PROPERTY_BOOSTER_TYPE));
        assertEquals("1,500", text(StateRacesScore.VIP_VALUE));
        click(StateRacesScore.BUTTON_OK);
        assertTrue(inLobby());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A payload that is not a RaceScore closes at once, so the lobby stays current and no
        // second race_score event is tracked.
        open(RACE_SCORE, "no score");
        assertTrue(inLobby());
        assertEquals(1, tracked("race_score", "rank").size());
    }

    @Test
    public void failedClaimAlertsTheFirstTextInOrderAndFreesTheCloseButton() throws Exception {
        start();
        List<ErrorCallback> claims = new ArrayList<>();
        // Records the ErrorCallback, the fourth argument of claimReward, and never answers, so
        // each claim stays pending until the loop fails it; every server call is answered with a
        // Boolean and none reaches the stub.
        serve((proxy, method, args) -> method.getName().equals("claimReward") && claims.add((ErrorCallback) args[3]));
        open(RACE_SCORE, score(7));
        // Each row holds the error, the callback text and the expected alert message. The first
        // non-null of callback text and response message wins; a LocalizedException gives the
        // generic text with its status code, and any other error gives the fallback text.
        Object[][] failures = {
                {new ErrorResponse("From response"), "From callback", "From callback"},
                {new ErrorResponse("From response"), null, "From response"},
                {new LocalizedException(409, "Claimed"), null, "Something went wrong (error 409). Please try again later."},
                {new IllegalStateException(), null, "The reward can't be claimed right now."}};
        for (Object[] failure : failures) {
            click(StateRacesScore.BUTTON_OK);
            // While a claim is pending the close button is disabled.
            assertFalse(view(StatePopupBase.BUTTON_CLOSE).isEnabled());
            claims.get(claims.size() - 1).onError(failure[0], (String) failure[1]);
            assertEquals(failure[2], alert());
            // After each failure the close button is enabled and shown again, so the next round
            // can claim once more from the same popup.
            assertTrue(view(StatePopupBase.BUTTON_CLOSE).isEnabled() && shown(StatePopupBase.BUTTON_CLOSE));
        }
        assertTrue(app.getStateMachine().getCurrentState() instanceof StateRacesScore);
    }

    @Test
    public void rateAppYesRatesOpensTheStoreAndClosesWithTrueNoAndCloseWithNothing() {
        start();
        openProbe();
        open(RATE_APP, null);
        click(StateRateApp.BUTTON_YES);
        RatingSettings rating = app.getSettings().getRatingSettings();
        assertEquals(true, rating.get("rated"));
        // No event has a "none" attribute, so this counts rate_app events: exactly one, from the
        // yes answer.
        assertEquals(1, tracked("rate_app", "none").size());
        // The started activity's data URI ends with the store path for this app's package.
        assertTrue(shadowOf(controller.get()).getNextStartedActivity().getDataString().endsWith("details?id=" + app.getContext().getPackageName()));
        long before = app.getClock().now();
        open(RATE_APP, null);
        click(StateRateApp.BUTTON_NO);
        // No records when it was last asked, at or after the clock reading taken before.
        assertTrue((Long) rating.get("last_ask_time") >= before);
        open(RATE_APP, null);
        click(StatePopupBase.BUTTON_CLOSE);
        // Yes hands true to the probe, while no and the close button both hand null.
        assertEquals(Arrays.asList(true, null, null), results);
    }

    @Test
    public void settingsFromADeepLinkSelectsTheTabAndStoresASetting() {
        // The pairs become intent extras; the data "1" ends up as the integer tab 1 in the popup's
        // context property.
        start("destination", "settings", "data", "1");
        StatePopupBase<?, ?> settings = (StatePopupBase<?, ?>) app.getStateMachine().getCurrentState();
        assertEquals(1, settings.getView().getContext().getProperty(StateSettings.PROPERTY_NAVIGATE_TO_TAB));
        assertTrue(((CheckBox) view(TwistOverviewComponent.CHECKBOX_ALL)).isChecked());
        assertEquals("Tracking consent: not asked yet", text(GdprComponent.LABEL_CONSENT));
        CheckBox music = (CheckBox) view(SettingsComponent.CHECKBOX_MUSIC);
        assertEquals(app.getSettings().isMusic(), music.isChecked());
        // A click writes through at once, so the stored setting matches the checkbox with no idle.
        music.performClick();
        assertEquals(music.isChecked(), app.getSettings().isMusic());
    }

    @Test
    public void settingsActivatedAgainRechecksAllRefreshesAndChangesConsent() {
        start();
        // A payload that is not a tab number leaves the tab property null.
        StatePopupBase<?, ?> settings = open(SETTINGS, "no tab");
        assertNull(settings.getView().getContext().getProperty(StateSettings.PROPERTY_NAVIGATE_TO_TAB));
        view(TwistOverviewComponent.CHECKBOX_ALL).performClick();
        forgetLevel();
        open(RATE_APP, null);
        // Closing the rate-app popup activates settings again, which rechecks the all-twists box
        // and reloads the profile, so the level returns to 12.
        click(StatePopupBase.BUTTON_CLOSE);
        assertTrue(((CheckBox) view(TwistOverviewComponent.CHECKBOX_ALL)).isChecked());
        assertEquals(12, level());
        click(GdprComponent.BUTTON_CHANGE);
        // The negative answer in the consent dialog stores the refusal, and the label shows it.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Tracking consent: not allowed", text(GdprComponent.LABEL_CONSENT));
    }

    /**
     * Opens a race score with a booster package of that id and returns the colour at pixel (8, 8)
     * of the booster label's start drawable; different colours for two ids show that each booster
     * type gets its own image.
     */
    private int boosterColour(String boosterId) {
        RaceScore score = score(0);
        score.boosterReward = reward(RaceScore.RewardType.BOOSTERPACKAGE, 3);
        score.boosterReward.boosterId = boosterId;
        open(RACE_SCORE, score);
        assertNotNull(((TextView) view(StateRacesScore.LABEL_RACE_TYPE)).getCompoundDrawablesRelative()[0]);
        return ((BitmapDrawable) ((TextView) view(StateRacesScore.BOOSTER_VALUE)).getCompoundDrawablesRelative()[0]).getBitmap().getPixel(8, 8);
    }

    @Test
    public void popupsShowTheirViewProperties() {
        start("destination", "settings", "data", "3");
        // Tab 3 shows the consent section and hides the sound checkbox.
        assertTrue(shown(GdprComponent.LABEL_CONSENT) && !shown(SettingsComponent.CHECKBOX_SOUND));
        ((ViewGroup) ((ViewGroup) view(StateSettings.LABEL_TITLE).getParent()).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(shown(SettingsComponent.CHECKBOX_SOUND) && !shown(GdprComponent.LABEL_CONSENT));
        open(STAMP_INFO, new StampData(null, 4, 100, 0));
        // With a null first argument neither the estimated bonus nor the time left is shown.
        assertFalse(shown(StateStampInfo.LABEL_ESTIMATED_BONUS) || shown(StateStampInfo.LABEL_TIME_LEFT));
        assertNotEquals(boosterColour("XP"), boosterColour("Twists"));
    }

    @Test
    public void stampInfoCountsDownEverySecondAndHidesTheBonusAtZero() {
        start();
        // The expiry lies 2900 ms ahead on the app clock, and the free-stamp count is 4.
        PopupContext context = this.<StatePopupBase<?, ?>>open(STAMP_INFO, new StampData(app.getClock().now() + 2900, 4, 12000, 2)).getView().getContext();
        assertEquals(StateStampInfo.VIEW_TYPE_BUYING_CUSTOMER, context.getProperty(StateStampInfo.PROPERTY_VIEW_TYPE));
        assertTrue(text(StateStampInfo.LABEL_ESTIMATED_BONUS).startsWith("Estimated bonus: 12,000"));
        Spanned bonus = (Spanned) ((TextView) view(StateStampInfo.LABEL_ESTIMATED_BONUS)).getText();
        // The bonus text carries an inline image whose source is "twist_slope", from the image
        // markup that ViewProperties.setHtml turns into an img tag.
        assertEquals("twist_slope", bonus.getSpans(0, bonus.length(), ImageSpan.class)[0].getSource());
        // Whole seconds are rounded down: 2900 ms shows 00:00:02, 1900 ms shows 00:00:01 and 900
        // ms shows 00:00:00.
        assertEquals("Time left: 00:00:02", text(StateStampInfo.LABEL_TIME_LEFT));
        idleFor(1000);
        assertEquals("Time left: 00:00:01", text(StateStampInfo.LABEL_TIME_LEFT));
        assertEquals(true, context.getProperty(StateStampInfo.PROPERTY_SHOW_BONUS));
        idleFor(1000);
        assertEquals("Time left: 00:00:00", text(StateStampInfo.LABEL_TIME_LEFT));
        // At zero seconds left the bonus property turns false and its label hides.
        assertEquals(false, context.getProperty(StateStampInfo.PROPERTY_SHOW_BONUS));
        assertFalse(shown(StateStampInfo.LABEL_ESTIMATED_BONUS));
    }

    @Test
    public void stampInfoWithoutExpiryOrDataShowsNoCountdownAndLeavingStopsIt() {
        start();
        PopupContext context = this.<StatePopupBase<?, ?>>open(STAMP_INFO, new StampData(null, 4, 0, 2)).getView().getContext();
        assertEquals("Collect 4 free stamps", text(StateStampInfo.LABEL_INFO_FREE_STAMPS));
        assertEquals(StateStampInfo.VIEW_TYPE_NOT_BUYING_CUSTOMER, context.getProperty(StateStampInfo.PROPERTY_VIEW_TYPE));
        assertEquals(false, context.getProperty(StateStampInfo.PROPERTY_SHOW_BONUS));
        app.getStateMachine().closeAll();
        open(STAMP_INFO, null);
        // A null payload leaves the time label empty.
        assertEquals("", text(StateStampInfo.LABEL_TIME_LEFT));
        app.getStateMachine().closeAll();
        // 10900 ms ahead shows 00:00:10.
        open(STAMP_INFO, new StampData(app.getClock().now() + 10900, 4, 100, 1));
        TextView timeLeft = (TextView) view(StateStampInfo.LABEL_TIME_LEFT);
        click(StatePopupBase.BUTTON_CLOSE);
        idleFor(3000);
        // Closing stops the countdown: three seconds later the detached label still reads
        // 00:00:10.
        assertEquals("Time left: 00:00:10", timeLeft.getText().toString());
    }

    @Test
    public void trackingConsentYesAsksTracksTheStatusAndCloses() {
        start();
        open(TRACKING_CONSENT, null);
        assertEquals("CONTINUE", text(StateTrackingConsent.BUTTON_YES));
        click(StateTrackingConsent.BUTTON_YES);
        // Yes first opens a dialog, so the popup stays until the dialog is answered.
        assertFalse(inLobby());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ConsentManager.Status.GRANTED, app.getConsentManager().getStatus());
        // The chosen status is tracked once, as its enum name.
        assertEquals(Arrays.asList("GRANTED"), tracked("tracking_consent", "status"));
        assertTrue(inLobby());
    }

    @Test
    public void forcedUpdateFromADeepLinkStaysOpenAndOpensTheStore() {
        start("destination", "update_app", "data", "true");
        assertEquals("Update required", text(StateUpdateApp.LABEL_TITLE));
        assertFalse(shown(StatePopupBase.BUTTON_CLOSE));
        // Tapping the popup's root view does not close a forced update.
        content().getChildAt(1).performClick();
        click(StateUpdateApp.BUTTON_UPDATE);
        assertTrue(shadowOf(controller.get()).getNextStartedActivity().getDataString().startsWith("https://"));
        assertTrue(app.getStateMachine().getCurrentState() instanceof StateUpdateApp);
        // A forced update records no prompt time, unlike the optional one below.
        assertNull(app.getConfig().get("last_update_prompt"));
    }

    @Test
    public void updateFromADeepLinkWithFalseIsOptional() {
        start("destination", "update_app", "data", "false");
        assertEquals("Update available", text(StateUpdateApp.LABEL_TITLE));
        assertTrue(shown(StatePopupBase.BUTTON_CLOSE));
    }

    @Test
    public void optionalUpdateRecordsThePromptTimeAndClosesOnATapBeside() {
        start();
        long before = app.getClock().now();
        // A payload other than "true", here "optional", gives the optional update.
        open(UPDATE_APP, "optional");
        assertEquals("Update available", text(StateUpdateApp.LABEL_TITLE));
        assertTrue(shown(StatePopupBase.BUTTON_CLOSE));
        assertTrue((Long) app.getConfig().get("last_update_prompt") >= before);
        // Tapping the root view beside the content closes an optional update.
        content().getChildAt(1).performClick();
        assertTrue(inLobby());
    }

    @Test
    public void userSwitchLinkAsksNoKeepsTheLobbyYesRestartsAsTheOtherUserWithItsOpenSession() {
        start("destination", "user_switch");
        // The stub server offers account 5678, so opening from the deep link asks about it.
        assertEquals("Switch to account 5678?", text(StateUserSwitchQuestion.LABEL_QUESTION));
        click(StateUserSwitchQuestion.BUTTON_NO);
        assertTrue(inLobby());
        open(USER_SWITCH, null);
        click(StateUserSwitchQuestion.BUTTON_YES);
        // Yes restarts the app, so the old context is kept to prove that a new one replaced it.
        AppContext before = app;
        app = Launcher.app(controller);
        assertNotSame(before, app);
        assertTrue(inLobby());
        assertEquals(5678, app.getUserManager().getCurrentUser().getId().getValue());
        assertEquals(3, level());
        // The new user's profile has level 3, and its open session makes the room config recover
        // game 2, which is logged under the "App" tag.
        assertTrue(app.getSession().getRoomConfig().recovering);
        assertEquals(2, app.getSession().getRoomConfig().gameId);
        assertTrue(ShadowLog.getLogsForTag("App").stream().anyMatch(log -> log.msg.equals("[LOBBY] - unfinished session 4711 in room 2")));
    }

    @Test
    public void userSwitchAlertsTheStatusOfAFailedLoadDropsOtherErrorsAndRestartsAfterAFailedSwitch() throws Exception {
        start();
        GameServer stub = app.getServer();
        LocalizedException down = new LocalizedException(503, "down");
        // Four queued errors: two 503 LocalizedExceptions, then two plain strings with no status
        // code.
        List<Object> errors = new ArrayList<>(Arrays.asList(down, down, "not a code", "not a code"));
        serve((proxy, method, args) -> {
            // Other methods, and every call after the queue runs out, go to the stub by
            // reflection.
            if (!method.getName().equals("fetchSwitchUserId") || errors.isEmpty()) return method.invoke(stub, args);
            ((ErrorCallback) args[1]).onError(errors.remove(0), null);
            return null;
        });
        open(USER_SWITCH, null);
        click(StateUserSwitchQuestion.BUTTON_YES);
        // UserSwitchComponent.load turns the LocalizedException into its status code 503, which
        // the alert shows in its title and message.
        assertEquals("Error 503", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("Something went wrong (error 503). Please try again later.", alert());
        ShadowAlertDialog.reset();
        open(USER_SWITCH, null);
        click(StateUserSwitchQuestion.BUTTON_YES);
        // Errors without a status code raise no alert and keep the same app context.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertSame(app, Launcher.app(controller));
        // With the current user's id set to 999, yes still ends in a new context, so the app
        // restarts after the failed switch.
        app.getUserManager().getCurrentUser().getId().beginTransaction().put("userId", 999).commit();
        open(USER_SWITCH, null);
        click(StateUserSwitchQuestion.BUTTON_YES);
        assertNotSame(app, Launcher.app(controller));
    }

    @Test
    public void upgradeReminderShowsBenefitsUpgradesOnceAndTracksBothChoices() {
        start();
        open(UPGRADE_REMINDER, null);
        assertEquals("Get 10 free spins", text(StateUpgradeAccountReminder.LABEL_BENEFIT_FREESPINS));
        assertEquals("Keep your twists safe", text(StateUpgradeAccountReminder.LABEL_BENEFIT_SECURE));
        click(StateUpgradeAccountReminder.BUTTON_UPGRADE);
        // The first upgrade succeeds silently; the second is refused with an alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        click(StateUpgradeAccountReminder.BUTTON_UPGRADE);
        assertEquals("The account could not be upgraded. Please try again later.", alert());
        click(StatePopupBase.BUTTON_CLOSE);
        // Each upgrade click tracks "true" and the close tracks "false".
        assertEquals(Arrays.asList("true", "true", "false"), tracked("upgrade_reminder", "upgrade"));
        assertTrue(inLobby());
    }

    @Test
    public void freeSpinsConfirmationShowsTheSpinsAndClosesWithYesAfterAnimatingOut() {
        start();
        openProbe();
        open(FREE_SPINS_CONFIRMATION, 5);
        assertEquals("FREE SPINS", text(StateFreeSpinsUserConfirmation.LABEL_TITLE));
        assertEquals("5", text(StateFreeSpinsUserConfirmation.LABEL_NUM_SPINS));
        View background = view(StateFreeSpinsUserConfirmation.ANIM_POPUP_BACKGROUND);
        click(StateFreeSpinsUserConfirmation.BUTTON_YES);
        // After 300 ms the closing animation has faded the background to alpha 0 and the result
        // true has reached the probe.
        idleFor(300);
        assertEquals(0f, background.getAlpha(), 0f);
        assertEquals(Arrays.asList(true), results);
    }

    @Test
    public void freeSpinsFinishedCentresTheTwistsAndClosesWithTheLobbyChoice() {
        start();
        openProbe();
        open(FREE_SPINS_FINISHED, 1234);
        TextView twists = (TextView) view(StateFreeSpinsFinished.LABEL_TWISTS);
        View background = view(StateFreeSpinsFinished.ANIM_POPUP_BACKGROUND);
        assertEquals("1,234", twists.getText().toString());
        assertTrue(twists.getWidth() < 0.6 * background.getWidth());
        // The twists label is centred on the background within one pixel and is narrower than 60%
        // of it.
        assertEquals(background.getX() + background.getWidth() / 2f, twists.getX() + twists.getWidth() / 2f, 1f);
        // Clicking the message text closes nothing; only option 2 does, handing false to the
        // probe.
        click(StateFreeSpinsFinished.LABEL_MESSAGE_1);
        click(StateFreeSpinsFinished.BUTTON_OPTION_2);
        idleFor(300);
        assertEquals(Arrays.asList(false), results);
    }

    @Test
    public void freeSpinsPopupsWithoutANumberCloseAtOnce() {
        // A deep link with no number closes at once, and so does a null payload below.
        start("destination", "free_spins_finished");
        assertTrue(inLobby());
        open(FREE_SPINS_CONFIRMATION, null);
        assertTrue(inLobby());
    }
}
