/*
 * Checks with Robolectric where two free-spins popups place their parts and how they size their
 * text. show builds a screen on a fresh activity and keeps its root ContentItem, and bounds and
 * text look up children of that root by id. Bounds print x, y, width and height with two decimals,
 * so each expected string is exact to the hundredth.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ixledor.gta.app.states.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** On the default 320 x 470 display: popups 256 (at x 32) and 288 (at x 16) wide, 470 tall. */
@RunWith(RobolectricTestRunner.class)
public class FreeSpinsPopupsTest {
    private ContentItem content;

    private void show(BaseScreen screen) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Each call replaces content, so bounds and text always read the screen created last.
        content = screen.create(activity, new ResourceLoader(activity), null, null, null, new Callbacks(null));
    }

    private String bounds(int id) {
        ContentItem item = content.findById(id);
        return String.format("%.2f %.2f %.2f %.2f", item.getX(), item.getY(), item.width(), item.height());
    }

    private TextView text(int id) {
        return (TextView) content.findById(id).getView();
    }

    @Test
    public void confirmationLaysOutAtItsFractions() {
        show(new FreeSpinsConfirmationPopup());
        // Each part is centred in the popup: the title's 121.60 is 32 + (256 - 76.80) / 2, where
        // 76.80 is 0.3 × 256, and its 42.30 is 0.09 × 470.
        assertEquals("32.00 0.00 256.00 470.00", bounds(StateFreeSpinsUserConfirmation.ANIM_POPUP_BACKGROUND));
        assertEquals("121.60 42.30 76.80 32.90", bounds(StateFreeSpinsUserConfirmation.LABEL_TITLE));
        assertEquals("119.04 79.90 81.92 68.15", bounds(StateFreeSpinsUserConfirmation.LABEL_NUM_SPINS));
        // Yes twice as tall as its 18 px text, No as tall and 1.5% of the height below it.
        assertEquals("119.04 331.35 81.92 36.00", bounds(StateFreeSpinsUserConfirmation.BUTTON_YES));
        // 374.40 is 331.35 + 36 + 7.05, the last being 1.5% of 470, and 131.84 again centres 56.32
        // in the 256-wide popup.
        assertEquals("131.84 374.40 56.32 36.00", bounds(StateFreeSpinsUserConfirmation.BUTTON_NO));
        // A text that does not fit shrinks to its box.
        assertEquals(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM, text(StateFreeSpinsUserConfirmation.LABEL_NUM_SPINS).getAutoSizeTextType());
    }

    @Test
    public void finishedShrinksTextsInPortraitAndRecentresTwists() {
        FreeSpinsFinishedPopup screen = new FreeSpinsFinishedPopup();
        show(screen);
        // 190.08 is 0.66 × 288, placed at 16 + (288 - 190.08) / 2 = 64.96.
        assertEquals("64.96 98.70 190.08 63.45", bounds(StateFreeSpinsFinished.LABEL_MESSAGE_1));
        assertEquals("70.72 166.85 178.56 63.45", bounds(StateFreeSpinsFinished.LABEL_MESSAGE_2));
        // 75% of 22 and 30 px; the title keeps its 18 px.
        assertEquals("16.5 22.5 18.0", text(StateFreeSpinsFinished.LABEL_MESSAGE_2).getTextSize() + " "
                + text(StateFreeSpinsFinished.LABEL_TWISTS).getTextSize() + " " + text(StateFreeSpinsFinished.LABEL_TITLE).getTextSize());

        TextView twists = text(StateFreeSpinsFinished.LABEL_TWISTS);
        twists.setText("50 twists");
        // An update of another label leaves the twists box at its laid-out width of 172.80, which
        // is 0.6 × 288.
        screen.onTextUpdated(null, StateFreeSpinsFinished.LABEL_MESSAGE_1, "x");
        assertEquals("73.60 251.45 172.80 56.40", bounds(StateFreeSpinsFinished.LABEL_TWISTS));
        screen.onTextUpdated(null, StateFreeSpinsFinished.LABEL_TWISTS, "50 twists");
        // After its own update the box is the measured text plus 64 px, centred on x 160, the
        // middle of both the display and the popup.
        double width = twists.getPaint().measureText("50 twists") + 64;
        assertEquals(String.format("%.2f 251.45 %.2f 56.40", 160 - width / 2, width), bounds(StateFreeSpinsFinished.LABEL_TWISTS));
    }
}
