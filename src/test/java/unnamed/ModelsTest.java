/*
 * Tests the stored models on one ModelStore over the Robolectric application. It covers app
 * start-up writing version, settings and config; PersistentModel transactions and observers;
 * version and VIP level bookkeeping; and SettingsPopulator choosing among prefixed config keys.
 * The model helper declares which keys persist and which live only in memory, so reading through a
 * second model on the same store shows what survived.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixledor.gta.Launcher;
import com.ixledor.gta.PushActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    private final ModelStore store = new ModelStore(RuntimeEnvironment.getApplication());

    /** The start saves the version and fills the config; a restart reads what was stored. */
    @Test
    public void startStoresVersionSettingsAndConfig() {
        ActivityController<PushActivity> first = Launcher.start();
        AppContext app = Launcher.app(first);
        int code = new AppVersionProvider(first.get()).getVersionCode();
        // The first start records the installed version code as current and -1 as previous.
        assertEquals(code, app.getVersionInfo().getCurrentAppVersion());
        assertEquals(-1, app.getVersionInfo().getPreviousAppVersion());
        assertTrue(app.getVersionInfo().isRunFirstTime());
        assertEquals(10, app.getConfig().getUpgradeFreeSpins());
        assertTrue(app.getSettings().isSound());
        app.getSettings().setSound(false);

        // A second start reads the stored values: the version moves to previous and sound stays
        // off, while music keeps its default.
        AppContext again = Launcher.app(Launcher.start());
        assertEquals(code, again.getVersionInfo().getPreviousAppVersion());
        assertFalse(again.getVersionInfo().isRunFirstTime());
        assertFalse(again.getSettings().isSound());
        assertTrue(again.getSettings().isMusic());
    }

    @Test
    public void persistentKeysSurviveAndCommitNotifiesOnce() {
        PersistentModel model = model();
        List<Set<String>> heard = new ArrayList<>();
        ModelObserver observer = (observed, keys) -> heard.add(keys);
        model.addObserver(observer, "d");
        model.addObserver(observer, "s");
        // This observer must never fire, because no written key matches it.
        model.addObserver((observed, keys) -> fail("unwritten key"), "unwritten");
        model.beginTransaction().put("d", 15).put("s", true).put("m", "kept").put("t", "run only").commit();
        // Four puts in one transaction and two observed keys still give a single notification that
        // lists every written key.
        assertEquals(1, heard.size());
        assertEquals(Set.of("d", "s", "m", "t"), heard.get(0));

        PersistentModel next = model();
        assertEquals(15, next.get("d"));
        assertEquals(true, next.get("s"));
        assertEquals("kept", next.get("m"));
        // t was added without persistence, so a new model does not see it.
        assertNull(next.get("t"));
        // An unset key returns the given default.
        assertEquals(7L, (long) next.get("l", 7L));
        next.beginTransaction().put("d", null).commit();
        // Putting null removes the stored value.
        assertNull(model().get("d"));

        VideoAdsModel ads = new VideoAdsModel(store);
        assertFalse(ads.isVideoAdAvailable());
        ads.setVideoAdAvailable(true);
        // The video-ad flag is not persisted: a new model over the same store reads false again.
        assertFalse(new VideoAdsModel(store).isVideoAdAvailable());
    }

    @Test
    public void saveVersionShiftsAndLevelInfosMerge() {
        VersionInfoModel version = new VersionInfoModel(store);
        version.saveVersion(41);
        version.saveVersion(42);
        // Each save shifts the last version into previous, so saving 42 leaves 41 there, and the
        // run still counts as a first one.
        assertEquals(41, version.getPreviousAppVersion());
        assertTrue(version.isRunFirstTime());

        VipLevelInfoModel levels = new VipLevelInfoModel(store);
        levels.addLevelInfos(new HashMap<>(Map.of(VipTier.BRONZE, new VipLevelDetails(100), VipTier.GOLD, new VipLevelDetails(1000))));
        levels.addLevelInfos(Map.of(VipTier.SILVER, new VipLevelDetails(500), VipTier.GOLD, new VipLevelDetails(900)));
        assertEquals(100, levels.getLevelInfo(VipTier.BRONZE).getRequiredPoints());
        // Below BRONZE's 100 points, no tier applies.
        assertEquals(VipTier.NONE, levels.getLevelForPoints(99));
        assertEquals(VipTier.SILVER, levels.getLevelForPoints(899));
        // After the second map, GOLD needs 900 instead of the first map's 1000, so 899 is still
        // SILVER.
        assertEquals(VipTier.GOLD, levels.getLevelForPoints(900));
    }

    @Test
    public void populatorTakesMostSpecificKeyAndParsesByType() {
        PersistentModel model = model();
        Hashtable<String, Object> config = new Hashtable<>();
        // Keys are tried under prefixes built from k, d and p. The expected values show d_p_
        // beating k_p_, k_p_ beating d_, d_ beating k_, k_ beating p_, and p_ beating the bare
        // key.
        put(config, "i", "1", "p_i", "2", "d_i", "3", "k_p_i", "4", "d_p_i", "5");
        put(config, "l", "1", "p_l", "2", "d_l", "3", "k_p_l", "4");
        put(config, "f", "1", "p_f", "2", "k_f", "3", "d_f", "4.5");
        put(config, "t", "bare", "p_t", "platform", "k_t", "skin");
        put(config, "u", "bare", "p_u", "platform", "b", "TRUE");
        SettingsPopulator.populate(model, "k", "d", "p", config);
        assertEquals(5, model.get("i"));
        // Strings are parsed into each key's declared type: Long 4, Float 4.5, and TRUE as a
        // Boolean.
        assertEquals(4L, model.get("l"));
        assertEquals(4.5f, model.get("f"));
        assertEquals("skin", model.get("t"));
        assertEquals("platform", model.get("u"));
        assertEquals(true, model.get("b"));
        // s is absent from config, so it stays unset.
        assertNull(model.get("s"));
        SettingsModel settings = new SettingsModel(store);
        SettingsPopulator.populate(settings, null, null, null, new Hashtable<String, Object>(Map.of(SettingsModel.SETTINGS_PUSH_TIME, "1200")));
        // With every prefix null, the bare key still applies and is parsed to a Long.
        assertEquals(1200L, settings.get(SettingsModel.SETTINGS_PUSH_TIME));

        put(config, "k_t", "new", "d_p_i", "x");
        try {
            SettingsPopulator.populate(model, "k", "d", "p", config);
            fail("x is no Integer");
        } catch (NumberFormatException expected) {
            // The failed parse of x leaves t at skin, so k_t's new value was not written.
            assertEquals("skin", model.get("t"));
        }
    }

    private PersistentModel model() {
        PersistentModel model = new PersistentModel("Test", store);
        model.addPersistent("d", Integer.class);
        model.addPersistent("s", Boolean.class);
        model.addPersistent("m", String.class);
        model.addPersistent("l", Long.class);
        // Keys from add stay in memory only, while addPersistent keys also go to the store.
        model.add("t", String.class);
        model.add("u", CharSequence.class);
        model.add("i", Integer.class);
        model.add("f", Float.class);
        model.add("b", Boolean.class);
        return model;
    }

    private static void put(Hashtable<String, Object> config, String... pairs) {
        // Takes alternating keys and values.
        for (int i = 0; i < pairs.length; i += 2) config.put(pairs[i], pairs[i + 1]);
    }
}
