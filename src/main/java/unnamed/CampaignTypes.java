package unnamed;

/**
 * Campaign action types the app treats specially.
 */
public enum CampaignTypes {
    COINPACK,
    TIMED_COINPACK,
    QUEST_FILTER;

    /**
     * Reads the API's name ("QuestFilter", "TimedCoinpack"); null for other or missing types.
     */
    public static CampaignTypes parse(String name) {
        for (CampaignTypes type : values()) {
            if (type.name().replace("_", "").equalsIgnoreCase(name)) return type;
        }
        return null;
    }
}
