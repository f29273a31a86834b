package unnamed;

import java.util.Hashtable;

/**
 * The app's own banner and bonus presets, answered in place of the API while a feature is set.
 */
public class CampaignFactory {

    /** One lobby teaser banner with the app's default promotion image. */
    private static final String BANNERS = "[{\"campaign\": {\"id\": 1, \"scheduledTime\": \"2024-01-01T00:00:00Z\", "
            + "\"endTime\": \"2030-01-01T00:00:00Z\"}, \"actions\": [{\"action\": {\"type\": \"Banner\"}, "
            + "\"banner\": {\"TextLine1\": \"Welcome bonus\", \"BannerUrl4\": \"resource:promo_default\", "
            + "\"locations\": [\"app.lobby.teaser\"]}}]}]";

    /** A quest filter over two catalogue games. */
    private static final String BONUSES = "[{\"campaign\": {\"id\": 2, \"scheduledTime\": \"2024-01-01T00:00:00Z\", "
            + "\"endTime\": \"2030-01-01T00:00:00Z\"}, \"actions\": [{\"type\": \"QuestFilter\", \"games\": [110, 174]}]}]";

    /**
     * Status 200 presets; null for ALL. typeFilter is not applied: each preset holds a single
     * campaign.
     */
    public static PresetResponse getResponse(BannerBonusClient.Feature feature, Object typeFilter) {
        switch (feature) {
            case BANNER_CAMPAIGN_V3:
                return new PresetResponse(BANNERS, new Hashtable(), 200);
            case BONUS:
                return new PresetResponse(BONUSES, new Hashtable(), 200);
            default:
                return null;
        }
    }
}
