/*
 * Tests the lobby's promotion list on a launched activity. It checks that the list shows the
 * active promotions, snaps to the nearer row after a drag, places each row's button, and shows
 * images downloaded from a URL. Setting promotions on the app's model and idling the launcher
 * rebuilds the list, which is then found by its view tag. Touch events are dispatched to the
 * activity, and the main looper is idled so snapping finishes before the top row is read.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.ixledor.gta.*;

import java.nio.file.*;
import java.time.Duration;
import java.util.Arrays;

import okhttp3.mockwebserver.*;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PromotionsViewTest {
    private final ActivityController<PushActivity> lobby = Launcher.start();
    private final AppContext app = Launcher.app(lobby);

    private static Promotion promotion(String title, String description, String action) {
        CampaignEntry entry = new CampaignEntry();
        entry.promotionId = 1.0;
        entry.title = title;
        entry.description = description;
        entry.action = action;
        entry.image = "resource:promo_default";
        entry.placement = "app.lobby.teaser";
        return Promotion.fromData(entry);
    }

    private RecyclerView show(Promotion... promotions) {
        app.getPromotions().setPromotions(Arrays.asList(promotions));
        Launcher.idle();
        return (RecyclerView) lobby.get().getWindow().getDecorView().findViewWithTag(ViewTags.LIST_PROMOTIONS);
    }

    /** The top row's button text, null while hidden. */
    private static String button(RecyclerView list) {
        // Child 0 of a row is its image and child 1 is its button.
        TextView button = (TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        // A hidden button reads as null, so a test can tell a hidden button from an empty label.
        return button.isShown() ? button.getText().toString() : null;
    }

    /** Drags up by these steps, 20 ms apart; the top row once settled. */
    private int drag(RecyclerView list, int... steps) {
        long time = SystemClock.uptimeMillis();
        // The drag starts at y 140, inside the first 160 px row, and each step moves the finger up
        // by that many pixels.
        int y = 140;
        lobby.get().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int step : steps) {
            time += 20;
            lobby.get().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y -= step, 0));
        }
        lobby.get().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, y, 0));
        // Two seconds of looper time let the snap settle, after which the top row must sit flush
        // with the top of the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, list.getChildAt(0).getTop());
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void lobbyListsActivePromotionsAndSnapsToTheNearerOne() {
        RecyclerView list = show(promotion("Spin fest", "Daily spins", "open"), promotion("Second", null, null));
        assertEquals(app.getPromotions().getActivePromotions().size(), list.getAdapter().getItemCount());
        // With a description and an action, the button reads More Info.
        assertEquals("More Info", button(list));
        ImageView image = (ImageView) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        // The resource: prefix makes the image load the drawable of that name.
        assertEquals(resources.R.drawable.promo_default, shadowOf(image.getDrawable()).getCreatedFromResId());
        // 90 px of the 160 px row dragged away.
        assertEquals(1, drag(list, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10));
        // The second promotion has only a title, and its button shows that title upper-cased.
        assertEquals("SECOND", button(list));
    }

    @Test
    public void snapProjectsTheLastStepFiveTimes() {
        RecyclerView list = show(promotion("One", null, null), promotion(null, "Two", "open"));
        assertEquals("ONE", button(list));
        // 32 px past the touch slop, last step 5: -32 - 25 keeps the first row.
        assertEquals(0, drag(list, 5, 5, 5, 5, 5, 5, 5, 5));
        // 37 px, last step 20: -37 - 100 is past half the row; untitled, its button stays hidden.
        assertEquals(1, drag(list, 5, 5, 5, 20));
        // Promotion two has no title, and its button is hidden even though it has an action.
        assertNull(button(list));
    }

    @Test
    public void buttonStandsInsideItsRowWithItsBottomAt95Percent() {
        ViewGroup row = (ViewGroup) show(promotion("Spin fest", null, null)).getChildAt(0);
        View button = row.getChildAt(1);
        // The row is 160 px tall, so 95% of it puts the button's bottom at 152; the button is 64
        // px tall, so its top is at 88.
        assertEquals("88 152 160", button.getTop() + " " + button.getBottom() + " " + row.getHeight());
    }

    @Test
    public void urlImagesAreDownloadedAndShown() throws Exception {
        MockWebServer server = new MockWebServer();
        // The server returns the bundled PNG bytes; a bitmap 64 px wide proves the download was
        // decoded and shown.
        server.enqueue(new MockResponse().setBody(new Buffer().write(Files.readAllBytes(Paths.get("src/main/res/drawable/promo_default.png")))));
        ImageWidget image = new ImageWidget(lobby.get(), null, 0, 0);
        // Runnable::run does the handed-off work at once on the calling thread.
        image.loadImage(server.url("/promo").toString(), Runnable::run, null);
        Launcher.idle();
        assertEquals(64, ((BitmapDrawable) ((ImageView) image.getView()).getDrawable()).getBitmap().getWidth());
        server.shutdown();
    }
}
