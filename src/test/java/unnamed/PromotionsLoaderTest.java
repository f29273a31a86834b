/*
 * Tests how PromotionsLoader turns bonus and banner campaign replies into Promotion objects held
 * by PromotionsModel, and also the model's own queries. A preset on BannerBonusClient serves as
 * the server reply. Sending the PromotionsRequest, or calling fetchBonus, runs that reply through
 * the loader into the shared model. Because the model is shared, the steps in the first test build
 * on each other's results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromotionsLoaderTest {
    /**
     * The model starts with a default promotion with id 0, which is what remains active after
     * clearPromotions at the end of modelQueries.
     */
    private final PromotionsModel model = new PromotionsModel(new ModelStore(RuntimeEnvironment.getApplication()),
            Promotion.create(0, "resource:promo_default", null, null));
    private final BannerBonusClient client = new BannerBonusClient(null, "en", "app", new NetworkClient());
    private final PromotionsRequest request = new PromotionsRequest(client, model, "x,DE");

    private static String banner(int id, String locations) {
        // Single quotes keep the JSON readable and are swapped for double quotes afterwards.
        // Locations is inserted raw, so callers pass already quoted items.
        return ("{'campaign': {'id': " + id + "}, 'actions': [{'action': {}, 'banner': {'ActionUrl1': 'go', 'BannerUrl4': 'img',"
                + " 'locations': [" + locations + "]}}]}").replace('\'', '"');
    }

    private void serveBanners(String... campaigns) {
        // Replaces the V3 banner preset with this JSON array, then sends the request so the loader
        // runs on the reply.
        client.setPreset(BannerBonusClient.Feature.BANNER_CAMPAIGN_V3, "[" + String.join(",", campaigns) + "]", 200);
        request.send("android", 1, "t");
    }

    @Test
    public void loadsRegionMatchesHighlightsFirstPopupAndMergesQuestFilter() {
        client.setEnabled(true);
        client.setFeature(BannerBonusClient.Feature.ALL, true);
        // bonus response: only a quest filter with games is kept
        client.setPreset(BannerBonusClient.Feature.BONUS, ("[{'campaign': {'id': 2}, 'actions': [{'type': 'QuestFilter', 'games': [5]},"
                + " {'type': 'QuestFilter'}, {'type': 'Coinpack', 'games': [1]}]}]").replace('\'', '"'), 200);
        // fetchBonus hands the bonus reply to loadPromotions. Of the three actions only the first
        // QuestFilter has games, so a single promotion with ids [5] results.
        client.fetchBonus("android", 1, "t", response -> PromotionsLoader.loadPromotions(response, request, null), null);
        assertEquals(1, model.getPromotions().size());
        assertEquals(Arrays.asList(5), model.getQuestFilter().getIds());

        // region DE of "x,DE" takes the DE banner and drops the AT one; the stored filter is appended
        serveBanners(banner(1, "'DE#app.lobby.popup', 'app.lobby.teaser'"), banner(3, "'AT#app.lobby.teaser'"));
        List<Promotion> stored = model.getPromotions();
        assertEquals(2, stored.size());
        // A single campaign listing both a popup and a teaser location is both kinds, and as the
        // first popup it is highlighted.
        assertTrue(stored.get(0).isPopup() && stored.get(0).isTeaser() && stored.get(0).isHighlighted());
        assertTrue(stored.get(1).isQuestFilter());

        // the stored filter's ids go to the campaign with its id; only the first popup is highlighted
        serveBanners(banner(1, "'app.lobby.popup'"), banner(2, "'app.lobby.popup'"));
        stored = model.getPromotions();
        // Campaign 2 takes the filter's ids, so no separate filter entry is appended and the count
        // stays at two.
        assertEquals(2, stored.size());
        assertTrue(stored.get(0).isHighlighted());
        assertFalse(stored.get(1).isHighlighted());
        assertEquals(Arrays.asList(5), stored.get(1).getIds());
    }

    @Test
    public void regionAndPlacementRules() {
        CampaignEntry entry = new CampaignEntry();
        entry.placement = "DE#app.lobby.teaser, app.lobby.popup,app.lobby.teaser";
        // A DE# item matches the region after the comma in x,DE, and also a lowercase de given
        // alone. A null region matches, while AT does not.
        assertTrue(PromotionsLoader.matchesRegion(entry, "x,DE"));
        assertTrue(PromotionsLoader.matchesRegion(entry, "de"));
        assertTrue(PromotionsLoader.matchesRegion(entry, null));
        assertFalse(PromotionsLoader.matchesRegion(entry, "AT"));
        // Normalising strips region prefixes, trims spaces and drops the repeated teaser, keeping
        // the first-seen order.
        PromotionsLoader.normalizeFilter(entry);
        assertEquals("app.lobby.teaser,app.lobby.popup", entry.placement);
        entry.placement = "#app.lobby.teaser";
        // An empty region before # matches any region.
        assertTrue(PromotionsLoader.matchesRegion(entry, "AT"));
    }

    private static Promotion promotion(int id, CampaignTypes type, String placement, String image, String action) {
        CampaignEntry entry = new CampaignEntry();
        entry.promotionId = (double) id;
        entry.type = type;
        entry.placement = placement;
        entry.image = image;
        entry.action = action;
        entry.overviewText = "overview";
        return Promotion.fromData(entry);
    }

    @Test
    public void modelQueries() {
        Promotion teaser = promotion(1, null, "app.lobby.teaser", "img", null);
        Promotion pack = promotion(2, CampaignTypes.COINPACK, "app.lobby.teaser", "img", null);
        Promotion timedPack = promotion(3, CampaignTypes.TIMED_COINPACK, "app.lobby.teaser", "img", null);
        Promotion popup = promotion(4, null, "app.lobby.popup", null, "go");
        Promotion popup2 = promotion(5, null, "app.lobby.popup", null, "go");
        Promotion overview = promotion(6, null, Promotion.LOC_LOBBY_EVENT_OVERVIEW, null, null);
        Promotion filter = promotion(7, CampaignTypes.QUEST_FILTER, null, null, null);
        // Seven promotions, one per query: a plain teaser, two kinds of coin pack, two popups, an
        // event overview and a quest filter.
        model.setPromotions(new java.util.ArrayList<>(Arrays.asList(teaser, pack, timedPack, popup, popup2, overview, filter)));

        // one coin pack only, first
        assertEquals(Arrays.asList(pack, teaser), model.getActivePromotions());
        // Popups, the overview and the filter stay out of the active list, which holds just the
        // coin pack and the teaser.
        assertSame(overview, model.getEventOverview());
        assertSame(filter, model.getQuestFilter());
        assertEquals(Arrays.asList(popup, popup2), model.getUnwatchedPopups());
        // nextPopup hands out the unwatched popups in order and marks each one watched. It returns
        // null once none are left.
        assertSame(popup, model.nextPopup());
        assertSame(popup2, model.nextPopup());
        assertNull(model.nextPopup());
        assertTrue(model.getUnwatchedPopups().isEmpty());

        model.addPromotion(promotion(1, null, "app.lobby.teaser", "img", null));
        // Adding a promotion equal to an existing one does not grow the list, which stays at
        // seven.
        assertEquals(7, model.getPromotions().size());
        // the description counts in equals, as it does in hashCode
        CampaignEntry described = new CampaignEntry();
        described.promotionId = 1.0;
        described.placement = "app.lobby.teaser";
        described.image = "img";
        described.overviewText = "overview";
        described.description = "Spring spins";
        // This entry differs from teaser only in its description, so the two are not equal.
        assertNotEquals(teaser, Promotion.fromData(described));
        model.removePromotion(2);
        model.filterPromotions(p -> p.getPromotionId() < 4);
        // removePromotion(2) drops the coin pack by id, and the filter keeps ids below 4, leaving
        // teaser and timedPack.
        assertEquals(Arrays.asList(teaser, timedPack), model.getPromotions());
        model.clearPromotions();
        // Once the list is cleared, the default promotion with id 0 is the first active one.
        assertEquals(0, model.getActivePromotions().get(0).getPromotionId());
    }
}
