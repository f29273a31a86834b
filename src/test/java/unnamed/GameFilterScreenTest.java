/*
 * Drives the filter screen in a real activity window. show attaches the screen's four layers,
 * calls Launcher.idle before anything is read, and returns the filter scroll view, whose list
 * children print as top/height pairs. Scrolling is checked through the alpha of the two shade
 * layers, and a state change, a resume and a destroy through what they do to the scroll position
 * and the layers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.ixledor.gta.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class GameFilterScreenTest {
    private final GameFilterScreen screen = new GameFilterScreen();
    /** Background, filter scroll view, top shade, bottom shade. */
    private ViewGroup layers;

    private ScrollView show(Object args) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        layers = (ViewGroup) screen.create(activity, new ResourceLoader(activity), args, null, null, new Callbacks(null)).getView();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layers);
        Launcher.idle();
        return (ScrollView) layers.getChildAt(1);
    }

    private static String items(ScrollView scroller) {
        String items = "";
        ViewGroup list = (ViewGroup) scroller.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) items += list.getChildAt(i).getTop() + "/" + list.getChildAt(i).getHeight() + " ";
        return items;
    }

    private void assertShades(float top, float bottom) {
        assertEquals(top, layers.getChildAt(2).getAlpha(), 1e-6);
        assertEquals(bottom, layers.getChildAt(3).getAlpha(), 1e-6);
    }

    @Test
    public void filtersBetweenSpacersFadeTheShadesAsTheyScroll() {
        ScrollView scroller = show(new Rect(0, 0, 320, 208));
        // 70% of 320 wide at the reference image's 4:1, a quarter of that height apart.
        assertEquals("0/7 21/56 91/56 161/56 231/56 301/7 ", items(scroller));
        // 224 is 0.7 × 320 and 56 is a quarter of it; items start 70 apart, a 56 filter plus a 14
        // gap, and 7 px spacers close both ends, so the list is 301 + 7 = 308 tall.
        assertEquals(224, scroller.findViewById(ShadeMap.SHADES.get(ShadeMap.ShadeKey.Top).id()).getWidth());
        // Range 308 - 208; the code's example: progress 0.1 gives 0.2 and 0.5.
        scroller.scrollTo(0, 10);
        assertShades(0.2f, 0.5f);
        scroller.scrollTo(0, 90);
        // At 90 the progress is 0.9, and the two alphas trade places.
        assertShades(0.5f, 0.2f);

        screen.onStateChanged(null, 0, true);
        Launcher.idle();
        // A state change and a resume both bring the list back to its top.
        assertEquals(0, scroller.getScrollY());
        scroller.scrollTo(0, 50);
        screen.onResume();
        Launcher.idle();
        assertEquals(0, scroller.getScrollY());
    }

    @Test
    public void keyPicksItsFilterAndDestroyStopsObserving() {
        ScrollView scroller = show(ShadeMap.ShadeKey.Jackpots);
        // A single filter between the spacers makes the list only 91 + 7 = 98 tall.
        assertEquals("0/7 21/56 91/7 ", items(scroller));
        unnamed.ScrollView filter = (unnamed.ScrollView) ((ViewWidget) screen.content()).children.get(1);
        // Shorter than the view: no range, both shades clear.
        filter.notifyScrollChanged();
        assertShades(0f, 0f);
        // Unobserved: a report would reach a screen without content.
        screen.onDestroy();
        filter.notifyScrollChanged();
        // After destroy the layer group holds no children, and the late report does not refill it.
        assertEquals(0, layers.getChildCount());
    }
}
