/*
 * Popup with stamp information: a free-stamps note, an estimated bonus and a countdown to the
 * stamps' expiry. The StampData is fixed at construction and may be null. setupContext derives the
 * labels and two view properties from it. onEnterFinished computes the seconds left, shows them,
 * and schedules a one-second timer that counts down, refreshes the label and switches the bonus
 * off at zero. onLeave cancels that timer.
 */
package com.ixledor.gta.app.states;

import com.greentube.app.mvc.components.states.StatePopupBase;

import java.util.Date;
import java.util.Hashtable;

import unnamed.AppContext;
import unnamed.IdGenerator;
import unnamed.PopupContext;
import unnamed.StampData;
import unnamed.StateScreen;
import unnamed.Timer;
import unnamed.TimerFactory;
import unnamed.TimeFormatter;

public class StateStampInfo extends StatePopupBase<StateScreen, AppContext> {

    // --------------------------------------------------------------------------------
    // Data
    // --------------------------------------------------------------------------------

    public final static int VIEW_TYPE_BUYING_CUSTOMER = 0;
    /**
     * View types picked in setupContext and published under PROPERTY_VIEW_TYPE.
     */
    public final static int VIEW_TYPE_NOT_BUYING_CUSTOMER = 1;

    /**
     * Keys of view-context properties. show_bonus is set in setupContext and may be turned off by
     * the countdown.
     */
    public final static String PROPERTY_SHOW_BONUS = "show_bonus";
    public final static String PROPERTY_VIEW_TYPE = "view_type";

    // the initial stamp data (bonus, time left)
    private final StampData stampData;

    /**
     * Created only when the stamp data has an expiry time. secondsLeft is shared by the tick
     * listener and onEnterFinished and stays 0 when there is no expiry.
     */
    private Timer timer;
    private long secondsLeft;

    // --------------------------------------------------------------------------------
    // Resources ids
    // --------------------------------------------------------------------------------

    public final static int LABEL_ESTIMATED_BONUS = IdGenerator.next();
    public final static int LABEL_TIME_LEFT = IdGenerator.next();
    public static final int LABEL_INFO_FREE_STAMPS = IdGenerator.next();

    // --------------------------------------------------------------------------------
    // Constructor
    // --------------------------------------------------------------------------------

    /**
     * Create a state.
     *
     * @param stampData   the stamp data to show the popup for - may be null, then
     *                    the bonus and time left information will not be shown
     */
    public StateStampInfo(int id, int viewId, AppContext application, boolean fade, StateScreen owner, StampData stampData) {
        super(id, viewId, application, fade, owner);
        this.stampData = stampData;
    }

    // --------------------------------------------------------------------------------
    // StatePopupBase
    // --------------------------------------------------------------------------------

    @Override
    public void setupContext(PopupContext context) {
        super.setupContext(context);

        // free stamps info label
        String infoText = null;
        // The info text exists only for stamp data without an expiry time, with the stamp amount
        // substituted for the amount token. Otherwise the label is registered with null.
        if (stampData != null && stampData.getExpiryTime() == null) {
            // create text from amount
            final Hashtable<String, String> tokens = new Hashtable<String, String>() {{
                put("amount", "" + stampData.getAmount());
            }};
            infoText = getAppContext().getResources().getString("loc_stamp_step_one", tokens);
        }
        context.addLabel(LABEL_INFO_FREE_STAMPS, infoText);

        // Both HTML labels start empty and get markup in onEnterFinished. Below, the view type is
        // NOT_BUYING only for stamp data with no expiry and an amount above 0; null data or an
        // expiry gives BUYING. The bonus shows only when the estimated bonus and the bonus count
        // are both positive.
        context.addHtmlLabel(LABEL_ESTIMATED_BONUS, null);

        // time left label
        context.addHtmlLabel(LABEL_TIME_LEFT, null);

        // view type (buying or not buying customer)
        context.setProperty(PROPERTY_VIEW_TYPE, stampData != null && stampData.getExpiryTime() == null && stampData.getAmount() > 0 ? VIEW_TYPE_NOT_BUYING_CUSTOMER : VIEW_TYPE_BUYING_CUSTOMER);

        // show bonus boolean
        context.setProperty(PROPERTY_SHOW_BONUS, stampData != null && stampData.getEstimatedBonus() > 0 && stampData.getBonusCount() > 0);
    }

    @Override
    public void onEnterFinished(int id, Object contextData) {
        super.onEnterFinished(id, contextData);

        if (stampData != null) {

            // update time left label
            Long expiryTime = stampData.getExpiryTime();
            if (expiryTime != null) {
                // Milliseconds until expiry, divided by 1000 with truncation. For example, expiry
                // 90 500 ms ahead gives 90. An expiry already past gives a negative value.
                secondsLeft = (expiryTime - new Date().getTime()) / 1000L;
                timer = TimerFactory.schedule(getAppContext().getScheduler(), new TimerFactory.TimerListener() {

                    @Override
                    public boolean onTick() {
                        // Each tick decrements and redraws the label, then returns whether any
                        // seconds remain. At zero or below the bonus property is switched off,
                        // provided the view still has a context.
                        secondsLeft--;

                        updateTimeLeft(secondsLeft);

                        final boolean isRunning = secondsLeft > 0;

                        if (!isRunning) {
                            PopupContext context = getView().getContext();
                            if (context != null) {
                                context.setProperty(PROPERTY_SHOW_BONUS, false);
                            }
                        }
                        return isRunning;
                    }

                }, 1000L);

            }
            // Draws the label at once so it does not stay empty until the first tick. With no
            // expiry time this shows 0 seconds.
            updateTimeLeft(secondsLeft);

            // update estimated bonus
            String estimatedBonusText = localize("loc_estimated_bonus") + " <b>" + getAppContext().getNumberFormatter().format(stampData.getEstimatedBonus()) + "</b> <image=twist_slope/>";
            // The bonus markup has the number in bold followed by an inline image tag, and needs
            // the HTML label registered in setupContext.
            getView().getHtmlLabels().setHtml(LABEL_ESTIMATED_BONUS, estimatedBonusText);
        }
    }

    private void updateTimeLeft(long secondsLeft) {
        // Seconds are turned back into milliseconds for formatDuration. For example, 90 becomes 90
        // 000 ms. The singular and plural day words are localized.
        String timeLeftText = localize("loc_time_left") + " <b>" + TimeFormatter.formatDuration(secondsLeft * 1000L, localize("loc_day"), localize("loc_days"), true) + "</b>";
        getView().getHtmlLabels().setHtml(LABEL_TIME_LEFT, timeLeftText);
    }

    @Override
    public void onLeave(int id) {
        super.onLeave(id);
        // Cancelling on leave stops further ticks from writing to the view. The field is nulled so
        // a later leave does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
