package unnamed;

/**
 * The test actions to preset: CampaignStubs and NotificationStubs store a canned answer for each.
 */
public class ActionResponse {

    public enum ActionType {
        Crm,
        CrmBonus,
        AppNews,
        AtPlayData,
        RacesGet,
        LeaderboardNotification,
        LeaderboardHaulOfHades,
        GenericRewardClaim;

        /** The value the stubs pass to setFeature: each action switches its preset on. */
        public final boolean featureEnabled = true;
    }

    private final ActionType[] actions;

    public ActionResponse(ActionType... actions) {
        this.actions = actions;
    }

    public ActionType[] getActions() {
        return actions;
    }
}
