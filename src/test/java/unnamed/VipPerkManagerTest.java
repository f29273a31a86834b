/*
 * Robolectric tests of VipPerkManager: when it fetches a VIP perk, which events it publishes, and
 * how its expiry timers react to the consent gate and to pause and resume. Each test writes
 * profile keys through put and advances the main looper with idle. The manager helper wires a
 * manager to a reflective GameServer proxy that counts fetches and answers on the looper, and it
 * records every published event as a name in events.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.ixledor.gta.Launcher;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.VipPerkManager.CountdownEvent;
import unnamed.VipPerkManager.VipEvent;

/** The manager reads System.currentTimeMillis(); instrumenting it puts it on the looper's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed")
public class VipPerkManagerTest {
    /**
     * Event class names, with the remaining seconds appended for a CountdownEvent, e.g.
     * "CountdownEvent 2".
     */
    private final List<String> events = new ArrayList<>();
    private final AppContext app = Launcher.app(Launcher.start());
    private PlayerProfile profile = new PlayerProfile(new ModelStore(app.getContext()));
    /**
     * Incremented when the proxy is called, before its answer is posted, so it counts requests
     * even before the looper runs.
     */
    private int fetches;

    /** The stub's level-12 perk (cooldown 12 h) is counted down each second after the start. */
    @Test
    public void startedAppCountsDownThePerkCooldown() {
        List<VipEvent> heard = new ArrayList<>();
        app.getVipPerks().getEvents().subscribe(heard::add);
        idle(1000);
        // 12 h is 43200 s, so one second after subscribing, the first countdown reads 43199.
        assertEquals(43199, ((CountdownEvent) heard.get(0)).remainingSeconds);
    }

    @Test
    public void fetchesOnStatusAndLevelChangesAndCountsDown() {
        manager("ON");
        // These three status writes must leave exactly two fetches; only the points differ between
        // the first two.
        put("vipStatus", new VipStatus(VipTier.GOLD, 1500, "Gold", 1000, 5000));
        put("vipStatus", new VipStatus(VipTier.GOLD, 1600, "Gold", 1000, 5000));
        put("vipStatus", new VipStatus(VipTier.SILVER, 600, "Silver", 500, 1000));
        assertEquals(2, fetches);
        idle(0);
        // Level 15 is answered as perk 15 / 10 = 1 with the proxy's 3 s cooldown, after which the
        // test expects countdown events 2 and 1.
        put("level", 15);
        idle(3000);
        assertEquals("[RefreshEvent, RefreshEvent, CountdownEvent 2, CountdownEvent 1]", events.toString());
        assertEquals(4, fetches);
        events.clear();
        // 99 is above 90, so the proxy answers with an error, and the manager must publish only a
        // ResetEvent.
        put("level", 99);
        idle(0);
        assertEquals("[ResetEvent]", events.toString());

        // A fresh profile, so the next level write goes to the profile of the OFF manager rather
        // than to the one the ON manager was built on.
        profile = new PlayerProfile(new ModelStore(app.getContext()));
        manager("OFF");
        put("level", 20);
        // With mode OFF, the level write still makes exactly one more fetch.
        assertEquals(5, fetches);
    }

    @Test
    public void expiresPerksOnceTheGateOpensAndPausesTimers() {
        VipPerkManager manager = manager("ON");
        PerkId perk = new PerkId(2500);
        put("mpConsent", new Consent(false));
        manager.onLifecycleEvent(new ResumeEvent());
        manager.scheduleExpiry(perk);
        idle(3000);
        put("mpConsent", new Consent(true));
        idle(3000);
        // Exactly one ExpiredEvent may appear across the closed-gate and open-gate periods.
        assertEquals(1, events.stream().filter("ExpiredEvent"::equals).count());

        manager.scheduleExpiry(perk);
        // While the manager is paused, five idle seconds must publish nothing; after resume the
        // countdown still runs 2, 1 and expires at the third second, so paused time does not
        // count.
        manager.onLifecycleEvent(new PauseEvent());
        events.clear();
        idle(5000);
        assertEquals("[]", events.toString());
        manager.onLifecycleEvent(new ResumeEvent());
        idle(2000);
        assertEquals("[CountdownEvent 2, CountdownEvent 1]", events.toString());
        idle(1000);
        assertEquals("[CountdownEvent 2, CountdownEvent 1, ExpiredEvent]", events.toString());
    }

    /** A manager on the test profile whose server answers level/10 as perk id with a 3 s cooldown, and fails above 90. */
    private VipPerkManager manager(String mode) {
        GameServer server = (GameServer) Proxy.newProxyInstance(GameServer.class.getClassLoader(), new Class<?>[]{GameServer.class}, (proxy, method, args) -> {
            // Every GameServer call lands here, and its args are read as fetchVipPerk's level,
            // success callback and error callback.
            int level = (Integer) args[0];
            fetches++;
            // Answers go through the main looper, so they arrive only when the test idles it; for
            // example, level 15 gives VideoAd(1, 3) and level 99 gives the error.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (level > 90) ((ErrorCallback) args[2]).onError(null, "no perk");
                else ((SuccessCallback<VideoAd>) args[1]).onSuccess(new VideoAd(level / 10, 3));
            });
            return null;
        });
        Hashtable<String, Object> config = new Hashtable<>();
        config.put("vip_perks_mode", mode);
        VipPerkManager manager = new VipPerkManager(app.getScheduler(), new VideoAdsModel(new ModelStore(app.getContext())), profile,
                new FeatureConfig(config), new VipDataSource(server), new LevelDataSource(profile), app);
        manager.getEvents().subscribe(e -> events.add(e.getClass().getSimpleName()
                + (e instanceof CountdownEvent ? " " + ((CountdownEvent) e).remainingSeconds : "")));
        return manager;
    }

    private void put(String key, Object value) {
        // Each write is committed as its own transaction.
        profile.beginTransaction().put(key, value).commit();
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs the tasks due by then; idle(0) runs
        // only what is already due, such as posted server answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
