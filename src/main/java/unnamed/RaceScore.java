package unnamed;

/**
 * One race result with its prize and optional rewards; shown by StateRacesScore.
 */
public class RaceScore {

    public enum RewardType {
        BOOSTERPACKAGE, FREESPINS, VIPPOINTS
    }

    public static class Reward {
        public RewardType type;
        public long amount;
        /** Booster percentage, or null. */
        public Integer percentage;
        /** The booster's type name, see AmountFormatter.toBoosterType. */
        public String boosterId;
    }

    /** The prize, or null. */
    public Reward prize;
    /** e.g. "daily", "weekly"; the loc_leaderboards_race_type_ texts are keyed by them. */
    public String raceType;
    /** e.g. "race", "tournament"; the loc_leaderboard_event_type_ texts are keyed by them. */
    public String eventType;
    public int rank;
    public Reward boosterReward;
    public Reward freeSpinsReward;
    public Reward vipReward;
    /** The task whose reward OK claims; 0 when there is nothing to claim. */
    public long taskId;
}
