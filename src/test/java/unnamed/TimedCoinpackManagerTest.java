/*
 * Tests the stage events of TimedCoinpackManager. It covers which event each offer of timed coin
 * packs produces, countdown ticks every 500 ms, the replay of the current state to new
 * subscribers, and pausing with the activity. Offers are committed into UserId's store under
 * timed_coinpacks, and time advances only by idling the main looper. now() reads
 * SystemClock.uptimeMillis, which under this setup runs on the same clock the manager reads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.ixledor.gta.Launcher;
import com.ixledor.gta.PushActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.TimedCoinpackManager.CountdownEvent;
import unnamed.TimedCoinpackManager.StageEvent;

/** The managers read System.currentTimeMillis(); instrumenting them puts it on the looper's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed")
public class TimedCoinpackManagerTest {
    /**
     * Collects the subscribed events in order across all steps of a test.
     */
    private final List<StageEvent> events = new ArrayList<>();

    /** The stub's running pack is replayed, counted down every 500 ms, and paused with the activity. */
    @Test
    public void startedAppCountsDownTheRunningPack() {
        ActivityController<PushActivity> activity = Launcher.start();
        Launcher.app(activity).getTimedCoinpacks().getEvents().subscribe(events::add);
        // Subscribing replays the running pack at once, so the first event is already present.
        assertEquals("Morning pack", events.get(0).coinpack.getName());
        idle(1000);
        // One second yields two countdown ticks, 500 ms apart, after the replayed event.
        assertEquals(3, events.size());
        assertEquals(500, ((CountdownEvent) events.get(1)).remainingMillis - ((CountdownEvent) events.get(2)).remainingMillis);
        activity.pause();
        idle(5000);
        // While the activity is paused no ticks arrive, even over five seconds.
        assertEquals(3, events.size());
        activity.resume();
        idle(500);
        assertCountdownNow(events.get(3));
    }

    @Test
    public void decidesStageEventsAndReplaysTheCurrentState() {
        UserId user = new UserId(new ModelStore(RuntimeEnvironment.getApplication()));
        // key -> key passes localisation keys through unchanged, which is why the text reads
        // loc_day.
        TimedCoinpackManager manager = new TimedCoinpackManager(user, new Scheduler(), key -> key);
        manager.start();
        manager.getEvents().subscribe(events::add);
        // Offers a pack that starts in an hour together with an already started pack at stage -1.
        offer(user, pack("later", 1, 0, 3600_000), pack("a", 1, -1, -1000));
        offer(user, pack("a", 1, 0, -1000));
        offer(user, pack("a", 2, 0, -1000));
        assertEquals("[StageActiveEvent -, StageActivatedEvent a, StageUpdatedEvent a, StageActivatedEvent a]", names(events));
        idle(500);
        // The pack ends 86,402,000 ms after its offer; 500 ms later 86,401,500 ms remain, shown as
        // 1 day and 00:00:01 with the fraction dropped.
        assertEquals("1 loc_day 00:00:01", ((CountdownEvent) events.get(4)).text);

        List<StageEvent> replayed = new ArrayList<>();
        manager.getEvents().subscribe(replayed::add);
        assertEquals("[StageActiveEvent a, CountdownEvent a]", names(replayed));
        // The replayed countdown equals the last one the first subscriber received.
        assertEquals(events.get(4), replayed.get(1));

        events.clear();
        // Pack b runs from 1 s ago to 1 s ahead.
        offer(user, new TimedCoinpack("b", "b", now() - 1000, now() + 1000, 1, 0));
        idle(1000);
        // Activation, one tick at 500 ms, then deactivation as the window closes within the
        // second.
        assertEquals("[StageActivatedEvent b, CountdownEvent b, DeactivatedEvent -]", names(events));
        replayed.clear();
        manager.getEvents().subscribe(replayed::add);
        // After deactivation, a new subscriber hears only the active stage with no pack.
        assertEquals("[StageActiveEvent -]", names(replayed));

        // 2 days plus 3 h plus 245 s, where 245 s is 4 min 5 s, gives the plural key and 03:04:05.
        assertEquals("2 days 03:04:05", TimeFormatter.formatDuration(((2 * 24 + 3) * 3600 + 245) * 1000L, "day", "days", true));
        // A negative duration prints as zero, and false gives the shorter two-field form.
        assertEquals("00:00", TimeFormatter.formatDuration(-5000, "day", "days", false));
    }

    private static void assertCountdownNow(StageEvent event) {
        CountdownEvent countdown = (CountdownEvent) event;
        // The remaining time must equal end minus now exactly, so the first tick after resume is
        // computed from the current time.
        assertEquals(event.coinpack.getEndTime() - now(), countdown.remainingMillis);
        assertEquals(TimeFormatter.formatDuration(countdown.remainingMillis, "day", "days", true), countdown.text);
    }

    /** A pack whose window starts at startIn from now and ends a day and 2 s from now. */
    private static TimedCoinpack pack(String id, int revision, int stage, long startIn) {
        // 86,402,000 ms is one day plus 2 s.
        return new TimedCoinpack(id, id, now() + startIn, now() + 86_402_000, revision, stage);
    }

    private static void offer(UserId user, TimedCoinpack... packs) {
        // Committing stores the packs under timed_coinpacks, the key the manager reads its offers
        // from.
        user.beginTransaction().put("timed_coinpacks", packs).commit();
    }

    private static String names(List<StageEvent> events) {
        List<String> names = new ArrayList<>();
        for (StageEvent e : events) names.add(e.getClass().getSimpleName() + " " + (e.coinpack != null ? e.coinpack.getId() : "-"));
        return names.toString();
    }

    private static long now() {
        return SystemClock.uptimeMillis();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
