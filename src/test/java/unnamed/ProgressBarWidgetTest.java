/*
 * Draws ProgressBarWidget onto an off-screen bitmap and checks which drawables and texts it
 * produced. The draw helper first zeroes the bounds of every drawable resource in DrawableCache,
 * then draws the view, then lists those whose bounds became non-empty. A drawable therefore counts
 * as drawn only if the widget gave it bounds during that pass. Text is captured by a Canvas whose
 * drawText override appends to one string across every draw in a test.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ProgressBarColor.*;
import static unnamed.ProgressBarStyle.*;

import android.app.Activity;
import android.graphics.*;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.ixledor.gta.app.views.ProgressBarControl;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ProgressBarWidgetTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /**
     * Each drawText call is appended as text, x, text size and hex colour, ended by a semicolon.
     * The string is never reset within a test.
     */
    private String texts = "";

    private ProgressBarWidget bar(int progress) {
        ProgressBarWidget widget = new ProgressBarWidget(activity);
        // The widget is sized, and its view laid out, at 200 x 20 to match the bitmap, so the
        // drawn parts receive real bounds.
        widget.setSize(200, 20);
        ((View) widget.getView()).layout(0, 0, 200, 20);
        ((ProgressBarControl) widget.getView()).setProgress(progress);
        return widget;
    }

    /** Draws the bar; the (cached) drawables it drew, by their bounds. */
    private String draw(ProgressBarWidget widget) throws IllegalAccessException {
        // Reflection over the generated drawable ids covers every drawable resource, not only the
        // bar's.
        Field[] ids = resources.R.drawable.class.getFields();
        // This reset depends on the cache returning the same Drawable instance for an id on every
        // call; otherwise bounds set while drawing could not be read back afterwards.
        for (Field id : ids) DrawableCache.getInstance().getDrawable(activity, id.getInt(null)).setBounds(0, 0, 0, 0);
        ((View) widget.getView()).draw(new Canvas(Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts += text + " " + x + " " + paint.getTextSize() + " " + Integer.toHexString(paint.getColor()) + ";";
            }
        });
        // A sorted set makes the result alphabetical, independent of drawing order.
        TreeSet<String> drawn = new TreeSet<>();
        for (Field id : ids) {
            if (!DrawableCache.getInstance().getDrawable(activity, id.getInt(null)).getBounds().isEmpty()) drawn.add(id.getName());
        }
        // Stripping the shared prefix keeps the expected strings short.
        return String.join(" ", drawn).replace("progressbar_", "");
    }

    @Test
    public void barShowsItsProgressAndTheWheelsInflate() throws Exception {
        assertEquals("userbar_bar userbar_bar_right_end userbar_xp_bar_fill", draw(bar(40)));

        // The wheel is a platform ProgressBar in indeterminate mode.
        assertTrue(((ProgressBar) new ProgressWheelWidget(activity).getView()).isIndeterminate());
        View system = (View) new SystemProgressWidget(activity, 48).getView();
        // The size given to SystemProgressWidget becomes both the layout width and the layout
        // height.
        assertEquals("48 48", system.getLayoutParams().width + " " + system.getLayoutParams().height);
    }

    @Test
    public void eachStyleAndColourDrawsTheDrawablesItNames() throws Exception {
        String rounded = " mask_left mask_right";
        String overlay = rounded + " ol_left ol_middle ol_right";
        // Each row holds a style, a colour and the sorted drawable names expected at progress 50.
        // The two ROUNDED_BROWN rows show the colour alone switching between fg and fg_yellow.
        Object[][] table = {
                { DEFAULT, ORANGE, "userbar_bar userbar_bar_right_end_orange userbar_xp_bar_fill_orange" },
                { ROUNDED_GLASS_SPARKLES, GREEN, "fg lvl_bg_left lvl_bg_middle lvl_bg_right" + overlay + " sparkles" },
                { ROUNDED_GLASS, YELLOW, "bg_left bg_middle bg_right fg_yellow" + overlay },
                { ROUNDED_BLUE, ORANGE, "bg_left bg_middle bg_right fg_orange" + rounded },
                { ROUNDED_BROWN, GREEN, "fg" + rounded + " vip_bg_left vip_bg_mid vip_bg_right" },
                { ROUNDED_BROWN, YELLOW, "fg_yellow" + rounded + " vip_bg_left vip_bg_mid vip_bg_right" },
        };
        for (Object[] row : table) {
            ProgressBarWidget widget = bar(50);
            widget.applyStyle((ProgressBarStyle) row[0], (ProgressBarColor) row[1]);
            assertEquals(row[0] + " " + row[1], row[2], draw(widget));
        }
        // At zero only the background, unless the bar's start shows at zero.
        ProgressBarWidget empty = bar(0);
        // At progress 0, with default settings, only the background drawable is drawn.
        assertEquals("userbar_bar", draw(empty));
        empty.setShowProgressAtZero(true);
        assertEquals("userbar_bar userbar_bar_right_end userbar_xp_bar_fill", draw(empty));
    }

    @Test
    public void textSettingsReachTheControl() throws Exception {
        ProgressBarWidget widget = bar(50);
        ((ProgressBarControl) widget.getView()).setMax(200);
        // With default settings no text is drawn, so nothing is recorded yet.
        draw(widget);
        // VALUE shows the raw progress 50, and LEFT alignment puts it at x 0.
        widget.setValueType(ValueType.VALUE);
        widget.setTextAlignment(TextAlignment.LEFT);
        widget.setFont("serif", 30);
        widget.setTextColor(0xff00ff00);
        draw(widget);
        // With a max of 200, percent shows 50 / 200 = 25%, and RIGHT alignment gives x 200, the
        // bar's width.
        widget.setValueType(ValueType.VALUE_IN_PERCENT);
        widget.setTextAlignment(TextAlignment.RIGHT);
        widget.setAnimated(true);
        ((ProgressBarControl) widget.getView()).setProgress(100);
        // Because the bar is animated, this draw still shows 25% even though progress is now 100.
        draw(widget);
        // After a second of looper time the animation has reached its end, so 100 / 200 = 50% is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(widget);
        // None by default; the value; its share of the maximum, animated from 50 to 100.
        assertEquals("50 0.0 30.0 ff00ff00;25% 200.0 30.0 ff00ff00;50% 200.0 30.0 ff00ff00;", texts);
    }
}
