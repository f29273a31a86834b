/*
 * Robolectric tests of tracker setup. They check which trackers setupTrackers builds for each
 * build flavor and config, and how the app's trackers follow the PushActivity lifecycle. They also
 * check that an attached activity reaches only ActivityListener trackers, and that
 * AnalyticsTracker passes event attributes and tag flags to PushSdk. Trackers are checked by the
 * simple class names in BaseModule.listeners, and Recorder logs its start and stop calls so that
 * their order can be asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixledor.gta.Launcher;
import com.ixledor.gta.PushActivity;
import com.ixledor.gta.app.models.ApiConfigModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TrackerManagerTest {
    /**
     * Built in a field initializer, so each test gets its own started plain Activity to hand to
     * setupTrackers, onActivityAttached and AttributeStore.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * getApiConfigModel wraps this same table on every call, so the puts and the clear in
     * setupFollowsFlavorAndConfig change what managers built afterwards read.
     */
    private final Hashtable<String, Object> config = new Hashtable<>();
    /**
     * The overridden getBuildFlavor reads this field at each call, so reassigning it switches the
     * flavor for managers built afterwards.
     */
    private BuildFlavor flavor = BuildFlavor.RELEASE;

    /** An app whose flavor and tracker config the test sets. */
    private final AppContext app = new AppContext(activity) {
        @Override
        public BuildFlavor getBuildFlavor() {
            return flavor;
        }

        @Override
        public ApiConfigModel getApiConfigModel() {
            return new ApiConfigModel(config);
        }
    };

    static class Recorder implements Tracker {
        /**
         * Each call appends its name and a space, so the expected strings end with a space; track
         * records nothing.
         */
        final StringBuilder calls = new StringBuilder();

        public void start() {
            calls.append("start ");
        }

        public void stop() {
            calls.append("stop ");
        }

        public void track(ActionEvent event) {
        }
    }

    static class Listening extends Recorder implements ActivityListener {
        public void onActivityAttached(Activity activity) {
            calls.append("attached ");
        }
    }

    /**
     * Gives the listeners' simple class names in list order; List.toString prints them as "[A,
     * B]", or "[]" when the list is empty.
     */
    private static String names(BaseModule module) {
        List<String> names = new ArrayList<>();
        for (Tracker tracker : module.listeners) names.add(tracker.getClass().getSimpleName());
        return names.toString();
    }

    @Test
    public void trackersSetUpOnceFollowTheActivityAndGetTheUserId() {
        // The test expects the launched app to hold these four trackers in this order and to have
        // passed user id 1234 to PushSdk.
        ActivityController<PushActivity> controller = Launcher.start();
        BaseModule trackers = Launcher.app(controller).getTracker();
        assertEquals("[AnalyticsTracker, FacebookTracker, AdjustTracker, FirebaseTracker]", names(trackers));
        assertEquals("1234", PushSdk.instance.attributes.get("user.external_id"));
        Recorder recorder = new Recorder();
        trackers.addTracker(recorder);
        // Stopping and restarting the activity must reach the added Recorder as one stop and then
        // one start; the pause adds nothing to its log.
        controller.pause().stop().start();
        assertEquals("stop start ", recorder.calls.toString());
        // After destroy only AnalyticsTracker and the added Recorder remain, so the other three
        // trackers are dropped.
        controller.pause().stop().destroy();
        assertEquals("[AnalyticsTracker, Recorder]", names(trackers));
    }

    @Test
    public void setupFollowsFlavorAndConfig() {
        config.put("release_facebook_app_id", "1");
        config.put("adjust_app_token", "t");
        // In the DEV flavor no tracker may be built, even with a Facebook id and an Adjust token
        // present.
        flavor = BuildFlavor.DEV;
        TrackerManager dev = new TrackerManager(app);
        dev.setupTrackers(activity);
        assertEquals("[]", names(dev));
        flavor = BuildFlavor.RELEASE;
        TrackerManager full = new TrackerManager(app);
        full.setupTrackers(activity);
        // The second call must add nothing: the list holds three names, not six.
        full.setupTrackers(activity);
        assertEquals("[FacebookTracker, AdjustTracker, FirebaseTracker]", names(full));
        // Without a Facebook id or an Adjust token, only FirebaseTracker is built.
        config.clear();
        TrackerManager bare = new TrackerManager(app);
        bare.setupTrackers(activity);
        assertEquals("[FirebaseTracker]", names(bare));
    }

    @Test
    public void attachedActivityReachesOnlyListeningTrackers() {
        TrackerManager trackers = new TrackerManager(app);
        Recorder plain = new Recorder();
        // Declared as Recorder, so the assertions show that dispatch follows the runtime
        // ActivityListener type.
        Recorder listening = new Listening();
        trackers.addTracker(plain);
        trackers.addTracker(listening);
        trackers.onActivityAttached(activity);
        assertEquals("", plain.calls.toString());
        assertEquals("attached ", listening.calls.toString());
    }

    @Test
    public void eventAttributesAndTagsReachThePushSdk() {
        AnalyticsTracker tracker = new AnalyticsTracker(app, app);
        // The consent event's status must land as the tracking_consent.status attribute of the
        // shared PushSdk instance.
        tracker.track(ActionEvent.ActionEventFactory.createTrackingConsentEvent("lobby", "GRANTED"));
        assertEquals("GRANTED", PushSdk.instance.attributes.get("tracking_consent.status"));
        // Flags true, false store the tag in AttributeStore; the PushSdk attribute is checked only
        // after start, where it must read "true".
        tracker.applyTagFlags("vip", true, false);
        assertTrue(AttributeStore.isSet(activity, "vip"));
        tracker.start();
        assertEquals("true", PushSdk.instance.attributes.get("vip"));
        // Flags true, true clear the stored tag, and checkTag then reports it as unset.
        tracker.applyTagFlags("vip", true, true);
        assertFalse(AttributeStore.isSet(activity, "vip"));
        assertFalse(tracker.checkTag("vip"));
        // A flag stored by an earlier run counts on API 26 and later.
        AttributeStore.set(activity, "promo");
        // A new tracker is used, so the flag can only come from AttributeStore.
        assertTrue(new AnalyticsTracker(app, app).checkTag("promo"));
    }
}
