/*
 * Shows a player's race result, meaning the rank, prize amount and any booster, free-spin or VIP
 * reward, and claims that reward when the player presses OK. The constructor prepares the
 * celebration animation. setupContext registers every label, mostly with empty text. onEnter fills
 * them from the RaceScore passed as context data, or closes when none is passed. onEnterFinished
 * starts the popup animation and plays the celebration. The score kept by onEnter is read again by
 * onButtonClick, which either closes at once or runs a claim request that refreshes the profile
 * and closes on success, or shows an alert on failure.
 */
package com.ixledor.gta.app.states;

import com.greentube.app.mvc.components.states.StatePopupBase;

import unnamed.ActionEvent;
import unnamed.AmountFormatter;
import unnamed.AppContext;
import unnamed.Animator;
import unnamed.Booster;
import unnamed.ClaimRequest;
import unnamed.ClaimResponse;
import unnamed.Dialogs;
import unnamed.ErrorCallback;
import unnamed.ErrorResponse;
import unnamed.IdGenerator;
import unnamed.LocalizedException;
import unnamed.NumberFormatter;
import unnamed.PopupContext;
import unnamed.ProfileHelper;
import unnamed.RaceScore;
import unnamed.StateScreen;
import unnamed.SuccessCallback;
import unnamed.ViewProperties;

public class StateRacesScore extends StatePopupBase<StateScreen, AppContext> {

//---------------------------------------------------------------------------------------------------------------------
// Resources ids
//---------------------------------------------------------------------------------------------------------------------

    public static final int   ANIM_POPUP           = IdGenerator.next();
    /**
     * Like ANIM_POPUP above, these ids are drawn from IdGenerator at class load. setupContext
     * registers each label under its id, and onEnter later sets text and visibility through the
     * same id.
     */
    public static final int   LABEL_EVENT          = IdGenerator.next();
    public static final int   LABEL_RACE_TYPE      = IdGenerator.next();
    public static final int   LABEL_MESSAGE        = IdGenerator.next();
    public static final int   LABEL_PRICE          = IdGenerator.next();
    public static final int   LABEL_VALUE          = IdGenerator.next();
    public static final int   VIP_VALUE            = IdGenerator.next();
    public static final int   FREE_SPINS_VALUE     = IdGenerator.next();
    public static final int   BOOSTER_VALUE        = IdGenerator.next();
    public static final int   BUTTON_OK            = IdGenerator.next();
    public static final int   LABEL_FINAL_POSITION_TITLE = IdGenerator.next();
    public static final int   LABEL_RANK_TITLE       = IdGenerator.next();
    public static final int   LABEL_PERCENTAGE        = IdGenerator.next();

//---------------------------------------------------------------------------------------------------------------------
// Resources text values ids
//---------------------------------------------------------------------------------------------------------------------
    private final static String LABEL_EVENT_TEXT             = "loc_leaderboard_event_type_";
    /**
     * This and LABEL_EVENT_TEXT above are key prefixes. onEnter appends the lower-cased race or
     * event type to build the full key, while setupContext localizes the bare event prefix as the
     * initial event label.
     */
    private final static String LABEL_RACE_TYPE_TEXT         = "loc_leaderboards_race_type_";
    private final static String LABEL_MESSAGE_TEXT           = "loc_leaderboards_your_reward";
    private final static String BUTTON_OK_TEXT               = "loc_score_ok";
    private final static String LABEL_FINAL_POSITION_TEXT    = "loc_leaderboards_final_position";

//---------------------------------------------------------------------------------------------------------------------
// Fields
//---------------------------------------------------------------------------------------------------------------------

    private RaceScore                   score;

    /**
     * Name passed to setTaskRunning: it is set to true just before the claim request executes and
     * cleared in that request's onComplete callback.
     */
    private final static String          CLAIM_TASK = "claimTask";

    /**
     * animation type.
     */
    private int                         animationType = Celebration.CHEERS;
    /**
     * Taken from the app context in the constructor. The animation type is prepared there and
     * played in onEnterFinished.
     */
    private Animator                    animator;

    /**
     * Animation type.
     */
    public static class Celebration
    {
        /**
         * Cheers animation type.
         */
        public static final int CHEERS = IdGenerator.next();
    }

    /**
     * Keys of view-context properties written in onEnter. The race type is set for every
     * RaceScore, but the booster type is set only when a booster-package reward is present.
     */
    public final static String PROPERTY_BOOSTER_TYPE   = "PROPERTY_BOOSTER_TYPE";
    public final static String PROPERTY_RACE_TYPE   = "PROPERTY_RACE_TYPE";

    /**
     * The animator is fetched and prepared at construction, so the celebration is ready by the
     * time onEnterFinished plays it.
     */
    public StateRacesScore(int id, int viewId, AppContext app, boolean fade, StateScreen screen) {
        super(id, viewId, app, fade, screen);
        animator = getAppContext().getAnimator();
        animator.prepare(animationType);

    }

    @Override
    public void setupContext(PopupContext data) {
        super.setupContext(data);
        // The message and button texts are upper-cased here. Labels registered with null get their
        // text in onEnter once the score is known.
        data.addLabel(LABEL_EVENT,             localize(LABEL_EVENT_TEXT));
        data.addLabel(LABEL_RACE_TYPE,         null);
        data.addLabel(LABEL_MESSAGE,           localize(LABEL_MESSAGE_TEXT).toUpperCase());
        data.addLabel(LABEL_VALUE,             null);
        data.addLabel(VIP_VALUE,               null);
        data.addLabel(FREE_SPINS_VALUE,        null);
        data.addLabel(BOOSTER_VALUE,           null);
        data.addLabel(LABEL_PERCENTAGE,        null);
        data.addButton(BUTTON_OK,               localize(BUTTON_OK_TEXT).toUpperCase(), null);
        data.addLabel(LABEL_FINAL_POSITION_TITLE,         localize(LABEL_FINAL_POSITION_TEXT));
        data.addLabel(LABEL_RANK_TITLE,        null);

    }


    @Override
    public void onEnter(int contextId, Object contextData) {
        super.onEnter(contextId, contextData);

        // All optional reward labels are hidden first, so a reward appears only when its block
        // below turns it back on.
        final ViewProperties viewProperties = getView().getLabels();

        viewProperties.setVisible(VIP_VALUE, false);
        viewProperties.setVisible(BOOSTER_VALUE, false);
        viewProperties.setVisible(FREE_SPINS_VALUE, false);
        viewProperties.setVisible(LABEL_PERCENTAGE, false);

        if (contextData instanceof RaceScore) {
            score = (RaceScore)contextData;

            // A missing prize shows as a formatted zero. For example, prize null gives format(0,
            // false) from the currency formatter.
            long amount = 0L;

            if (score.prize != null) {
                amount = score.prize.amount;
            }

            viewProperties.setText(LABEL_VALUE, getAppContext().getCurrencyFormatter().format(amount, false));
            // Set for every RaceScore, even when raceType is null.
            getView().getContext().setProperty(PROPERTY_RACE_TYPE, score.raceType);

            viewProperties.setText(LABEL_RANK_TITLE, String.valueOf(score.rank));

            final NumberFormatter nf = getAppContext().getNumberFormatter();
            // The key is the prefix plus the lower-cased race type. A null race
            // type gives an empty title.
            String title = score.raceType != null ? localize(LABEL_RACE_TYPE_TEXT + score.raceType.toLowerCase()) : "";
            viewProperties.setText(LABEL_RACE_TYPE, title.toUpperCase());

            // The event subtitle follows the same key pattern as the title, but it is not
            // upper-cased.
            String subtitle = score.eventType != null ? localize(LABEL_EVENT_TEXT + score.eventType.toLowerCase()) : "";
            viewProperties.setText(LABEL_EVENT, subtitle);

            // Only a booster-package reward fills this block. The value label shows only when the
            // amount is above 0, and the percentage label only when percentage is non-null; for
            // example, 25 is shown as "25%".
            final RaceScore.Reward boosterReward = score.boosterReward;
            if (boosterReward != null && boosterReward.type == RaceScore.RewardType.BOOSTERPACKAGE) {
                amount = boosterReward.amount;
                viewProperties.setVisible(BOOSTER_VALUE,  amount > 0);
                viewProperties.setText(BOOSTER_VALUE, AmountFormatter.formatBoosterAmount(getAppContext().getResources(), amount));

                viewProperties.setVisible(LABEL_PERCENTAGE, boosterReward.percentage != null);
                viewProperties.setText(LABEL_PERCENTAGE, boosterReward.percentage + "%");

                // The reward's booster id is mapped through AmountFormatter, and the result is
                // published on the view context for the view to use.
                final Booster.BoosterType boosterType = AmountFormatter.toBoosterType(boosterReward.boosterId);
                getView().getContext().setProperty(PROPERTY_BOOSTER_TYPE, boosterType);
            }

            // Free spins and VIP points each show only when the reward is non-null and its type
            // matches. Both are formatted with the number formatter fetched above.
            final RaceScore.Reward freeSpinsReward = score.freeSpinsReward;
            if (freeSpinsReward != null && freeSpinsReward.type == RaceScore.RewardType.FREESPINS) {
                viewProperties.setVisible(FREE_SPINS_VALUE, true);
                viewProperties.setText(FREE_SPINS_VALUE, nf.format(freeSpinsReward.amount));
            }

            final RaceScore.Reward vipReward = score.vipReward;
            if (vipReward != null && vipReward.type == RaceScore.RewardType.VIPPOINTS) {

                viewProperties.setVisible(VIP_VALUE, true);
                viewProperties.setText(VIP_VALUE, nf.format(vipReward.amount));

            }
            // The tracking event is sent only on the RaceScore path, never when the popup closes
            // for lack of data.
            getAppContext().getTracker().track(ActionEvent.ActionEventFactory.createRaceScoreEvent(score));


        }
        else {
            // Any other context data, null included, closes the popup without touching score.
            close();
        }
    }

    @Override
    public void onEnterFinished(int contextId, Object contextData) {
        super.onEnterFinished(contextId, contextData);
        // Runs after the enter transition, so both the popup animation and the celebration
        // prepared in the constructor start once the popup is in place.
        getView().getContext().getAnimations().start(ANIM_POPUP, null);
        animator.play(animationType, 1.0, 0.0);
    }

    @Override
    public void onButtonClick(int cmd) {

        if (cmd == BUTTON_OK) {

            // A taskId above 0 means there is something to claim. For example, taskId 0 skips the
            // request and just closes.
            if (score.taskId > 0L) {

                // Marks the claim as running before the request. The onComplete callback below
                // clears it again.
                setTaskRunning(CLAIM_TASK, true);

                ClaimRequest.create(getAppContext(), score.taskId, getAppContext().getResources().getLanguage())
                        .onSuccess(new SuccessCallback<ClaimResponse>() {
                            @Override
                            public void onSuccess(ClaimResponse response) {
                                // The profile is refreshed before closing so that the claimed
                                // reward is loaded into it.
                                ProfileHelper.refreshProfile(getAppContext());
                                close();
                            }
                        })
                        .onError(new ErrorCallback() {
                            @Override
                            public void onError(Object error, String text) {
                                // The alert text is the callback's text if given, otherwise the
                                // ErrorResponse message, otherwise the LocalizedException status
                                // code mapped for this class. If all of these are null, the
                                // localized cannot-claim fallback is used.
                                if (text == null && error instanceof ErrorResponse) {
                                    text = ((ErrorResponse) error).getMessage();
                                }
                                if (text == null && error instanceof LocalizedException) {
                                    text = getAppContext().getErrorMessages().getMessage(((LocalizedException) error).getStatusCode(), StateRacesScore.class);
                                }
                                Dialogs.showAlert(
                                        null,
                                        text != null ? text : localize("loc_cant_claim_bonus"),
                                        getAppContext().getResources()
                                );

                                // After a failed claim the close button is enabled and shown, so
                                // the player can leave the popup.
                                getView().getButtons().setEnabled(BUTTON_CLOSE, true);
                                getView().getButtons().setVisible(BUTTON_CLOSE, true);

                            }
                        }).onComplete(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Clears the running flag that was set just before
                                        // execute.
                                        setTaskRunning(CLAIM_TASK, false);
                                    }
                                }
                        ).execute();
            }
            else {

                close();
            }
        }
        else {
            // Every button other than OK goes to the base popup handling.
            super.onButtonClick(cmd);
        }

    }

}
