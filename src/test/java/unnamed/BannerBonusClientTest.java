/*
 * Tests the client that fetches CRM banner and bonus campaigns. A local MockWebServer answers in
 * place of the API. Each test queues canned responses and calls the client with a callback that
 * appends to answers. It then calls settle so the background network threads finish and their
 * posted results run on the main looper before any assertion. The tests cover the request sent,
 * how each campaign action becomes one entry, how status codes are mapped, retries,
 * expired-session handling, and preset answers that never reach the network.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixledor.gta.Launcher;
import com.ixledor.gta.PushActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class BannerBonusClientTest {
    /**
     * Written with single quotes and turned into valid JSON by replace. It holds one campaign, id
     * 7, with a Banner action and a Coinpack action, so it decodes to two entries, as
     * presetsAnswerWithoutNetwork checks. The 'app.lobby.teaser' location is what makes the
     * promotion a teaser in the lobby test.
     */
    static final String BANNER = ("[{'campaign': {'id': 7}, 'actions': [{'action': {'type': 'Banner'}, 'banner': {'TextLine1': 'Spring spins',"
            + " 'BannerUrl4': 'resource:promo_default', 'locations': ['app.lobby.teaser', 'app.lobby.popup']}}, {'action': {'type': 'Coinpack'}}]}]").replace('\'', '"');

    private final MockWebServer server = new MockWebServer();
    /**
     * Filled by the callback passed to each fetch, in delivery order, so tests index responses by
     * the order of their calls.
     */
    private final List<Response> answers = new ArrayList<>();
    /**
     * The base URL, language "en" and client name "app" given here reappear as the path prefix and
     * the lang and client query values that bonusRequestAndEntries checks.
     */
    private final BannerBonusClient client = new BannerBonusClient(server.url("/crm").toString(), "en", "app", new NetworkClient());

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** The lobby fetches the signed-in player's campaign; its promotion reaches the model and the list. */
    @Test
    public void lobbyShowsBannerServedByTheApi() throws Exception {
        // the campaigns are read with the CRM log turned off too
        ShadowLog.setLoggable(BannerBonusClient.CRM_LOG_CATEGORY, Log.WARN);
        ActivityController<PushActivity> controller = Launcher.start();
        AppContext app = Launcher.app(controller);
        server.enqueue(new MockResponse().setBody(BANNER));
        // The launched app has its own client, so it is pointed at the mock server before the
        // profile reload triggers the fetch.
        app.getBannerBonusClient().setBaseUrl(server.url("/crm").toString());
        // the lobby asks once the profile brings the player: load it again now that the API has a base URL
        ProfileHelper.refreshProfile(app);
        settle();

        // takeRequest blocks until the server has received a request, so it also confirms the
        // lobby actually called the API.
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        // The language comes from the app's locale, so only the part of the query up to lang= is
        // checked.
        assertTrue(request.getPath().startsWith("/crm/v3/bonus/banners?platform=android&client=app&lang="));
        // 1234 is the player id of the signed-in profile the launched app uses.
        assertTrue(request.getPath().endsWith("&playerID=1234"));
        assertTrue(request.getHeader("Authorization").startsWith("Bearer "));
        Promotion promotion = app.getPromotions().getActivePromotions().get(0);
        assertEquals(7, promotion.getPromotionId());
        // True because the banner lists the 'app.lobby.teaser' location.
        assertTrue(promotion.isTeaser());
        RecyclerView list = controller.get().getWindow().getDecorView().findViewWithTag(ViewTags.LIST_PROMOTIONS);
        // The banner's TextLine1 "Spring spins" is shown in capitals somewhere in the promotion
        // list's text views.
        assertTrue(text(list).contains("SPRING SPINS"));
    }

    /** GET path, query and bearer header; one entry per action; the log masks the token. */
    @Test
    public void bonusRequestAndEntries() throws Exception {
        ShadowLog.setLoggable(BannerBonusClient.CRM_LOG_CATEGORY, Log.WARN);
        server.enqueue(new MockResponse().setBody(("[{'campaign': {'id': 3, 'endTime': 'E'}, 'actions': [{'type': 'QuestFilter', 'games': [12, 7]},"
                + " {'type': 'Other'}]}, {'campaign': {}, 'actions': [{}]}]").replace('\'', '"')));
        // The returned Result only reports that the request could start; the decoded response
        // reaches answers later, once settle has run the posted callback.
        Result result = client.fetchBonus("android", 42, "secret-token", answers::add, null);
        assertTrue(result.status.isSuccess());
        settle();

        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        // The query is built from the platform argument, then the client's "app" and "en", then
        // the player id 42.
        assertEquals("/crm/v3/bonus/get?platform=android&client=app&lang=en&playerID=42", request.getPath());
        assertEquals("Bearer secret-token", request.getHeader("Authorization"));
        BonusResponse bonus = (BonusResponse) answers.get(0);
        assertEquals(200, bonus.getCode());
        // One entry per action: two from campaign 3, plus one from the second campaign's single
        // empty action.
        assertEquals(3, bonus.campaigns.size());
        // The second campaign has no id, so its entry has no promotion id.
        assertNull(bonus.campaigns.get(2).promotionId);
        CampaignEntry filter = bonus.campaigns.get(0);
        assertEquals(CampaignTypes.QUEST_FILTER, filter.type);
        // Game ids come out as doubles joined with ", ", so 12 and 7 read "12.0, 7.0".
        assertEquals("12.0, 7.0", filter.ids);
        assertEquals(3.0, filter.promotionId, 0);
        // The second action's entry still carries campaign 3's endTime, even though its own type
        // 'Other' maps to no type.
        assertEquals("E", bonus.campaigns.get(1).endTime);
        assertNull(bonus.campaigns.get(1).type);

        String log = "";
        // Concatenates every message logged under the CRM tag, one per line, so the checks below
        // see the whole exchange.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(BannerBonusClient.CRM_LOG_CATEGORY)) log += item.msg + "\n";
        assertTrue(log.contains("Authorization = ***"));
        assertFalse(log.contains("secret-token"));
    }

    /** Codes outside the list become -2000, undecodable text -1000, no answer 10; no base URL answers -1002 unsent. */
    @Test
    public void statusCodes() throws Exception {
        // 418 is outside the accepted codes and maps to -2000. The second body is not JSON and
        // maps to -1000.
        server.enqueue(new MockResponse().setResponseCode(418).setBody("{}"));
        server.enqueue(new MockResponse().setBody("not json"));
        for (int i = 0; i < 3; i++) {
            // On the third pass the server is down, so the request cannot connect and the callback
            // gets code 10.
            if (i == 2) server.shutdown();
            client.fetchBanner("android", 1, "t", answers::add, null);
            settle();
        }
        assertEquals(-2000, answers.get(0).getCode());
        assertEquals(-1000, answers.get(1).getCode());
        assertEquals(10, answers.get(2).getCode());

        // With no base URL the fetch fails at once with -1002 in its Result, and the callback is
        // never called, so answers stays at three.
        client.setBaseUrl(null);
        Result result = client.fetchBanner("android", 1, "t", answers::add, null);
        assertEquals("failed with code -1002", result.status.getMessage());
        assertEquals(3, answers.size());
    }

    /** A code in the policy is resent while retries remain, then delivered. */
    @Test
    public void retriesWhileRetriesRemain() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setBody("[]"));
        // Allows one retry on 503. The first 503 is resent, the second is delivered because no
        // retries remain, and the queued 200 is never requested.
        client.setPolicy(new RetryPolicy(1, 503));
        client.fetchBanner("android", 1, "t", answers::add, null);
        settle();
        assertEquals(2, server.getRequestCount());
        assertEquals(1, answers.size());
        assertEquals(503, answers.get(0).getCode());
    }

    /** A 401 that the expired-session handler recovers is not delivered; a failed recovery delivers it. */
    @Test
    public void expiredSession() {
        // The session handler's Result with a default ResponseStatus counts as a recovery, so the
        // 401 is swallowed. In the second handler, ResponseStatus(-1) counts as a failed recovery,
        // so the 401 reaches the callback.
        new ResponseHandler(answers::add, null, BaseResponse.FACTORY, ctx -> new Result(new ResponseStatus()), null, null, null)
                .handleResponse("{}", new Hashtable(), 401);
        assertTrue(answers.isEmpty());
        new ResponseHandler(answers::add, null, BaseResponse.FACTORY, ctx -> new Result(new ResponseStatus(-1)), null, null, null)
                .handleResponse("{}", new Hashtable(), 401);
        assertEquals(401, answers.get(0).getCode());
    }

    /** Presets (own, the factory's, CampaignStubs') answer at once, without the network. */
    @Test
    public void presetsAnswerWithoutNetwork() {
        // Every feature is switched on and the base URL removed, so any answer below can only come
        // from a preset.
        client.setFeature(BannerBonusClient.Feature.ALL, true);
        client.setBaseUrl(null);
        // a disabled client sends (and without base URL cannot)
        assertFalse(client.fetchBonus("android", 1, "t", answers::add, null).status.isSuccess());
        client.setEnabled(true);
        // Once enabled, the built-in bonus preset is delivered synchronously: the check needs no
        // settle.
        client.fetchBonus("android", 1, "t", answers::add, null);
        assertEquals("110.0, 174.0", ((BonusResponse) answers.get(0)).campaigns.get(0).ids);
        // Replaces the banner preset with BANNER, answered with code 200.
        client.setPreset(BannerBonusClient.Feature.BANNER_CAMPAIGN_V3, BANNER, 200);
        client.fetchBanner("android", 1, "t", answers::add, null);
        assertEquals(2, ((BannerResponse) answers.get(1)).campaigns.size());

        BannerBonusClient stubbed = new BannerBonusClient(server.url("/crm").toString(), "en", "app", new NetworkClient());
        stubbed.setEnabled(true);
        // CampaignStubs installs presets for the Crm and CrmBonus action types on a fresh client.
        // Its banner preset decodes to -1000, while its bonus preset yields the ids checked below.
        CampaignStubs.applyCampaigns(stubbed, new ActionResponse(ActionResponse.ActionType.Crm, ActionResponse.ActionType.CrmBonus));
        stubbed.fetchBanner("android", 1, "t", answers::add, null);
        stubbed.fetchBonus("android", 1, "t", answers::add, null);
        assertEquals(-1000, answers.get(2).getCode());
        assertEquals("11100.0, 149.0", ((BonusResponse) answers.get(3)).campaigns.get(0).ids);
        // Not one request reached the server, which shows that every answer in this test came from
        // presets.
        assertEquals(0, server.getRequestCount());
    }

    /** Waits for each network call and runs what it posts on the main looper, until none is left. */
    static void settle() throws InterruptedException {
        // Repeats until one pass finds neither a network thread nor queued main-looper work,
        // because a task run on the looper may start another call, as a retry does.
        for (boolean busy = true; busy; ) {
            busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().equals("network")) {
                    // Threads named "network" carry the client's requests, and joining them
                    // ensures their results have been posted.
                    thread.join();
                    busy = true;
                }
            }
            // Idleness is read before idle() runs the queue, so a pass that ran tasks always
            // triggers one more pass.
            busy |= !Shadows.shadowOf(Looper.getMainLooper()).isIdle();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Collects the text of every TextView under the view, depth first, one per line; views that
     * are neither TextViews nor ViewGroups add nothing.
     */
    private static String text(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        String all = "";
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            all += text(((android.view.ViewGroup) view).getChildAt(i));
        }
        return all;
    }
}
