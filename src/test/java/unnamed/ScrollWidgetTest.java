/*
 * Tests ScrollView, a widget around a platform scroller. It covers the observer callbacks for
 * position and scroll state, the top and bottom shade indicators, the content extent, and settings
 * forwarded to the underlying view. Each test builds its own view through the helper. The helper
 * attaches the view inside a container on a fresh launcher activity, fills it with 100 px spacers,
 * computes the content size and registers the shared observer.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.*;

import com.ixledor.gta.Launcher;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ScrollWidgetTest {
    /**
     * Records positions as x,y and state changes by event name, in arrival order.
     */
    private final List<String> heard = new ArrayList<>();
    private final ScrollObserver observer = new ScrollObserver() {
        @Override
        public void onScrolled(ScrollView sender, double x, double y) {
            heard.add(x + "," + y);
        }

        @Override
        public void onScrollStateChanged(ScrollView sender, ScrollEvent event) {
            heard.add(event.name());
        }
    };
    private WidgetBuilder builder;

    /** An observed 300 x 400 scroll view in a container on the launcher activity (as GameFilterScreen builds it), 100 px items along its axis. */
    private ScrollView scrollView(boolean horizontal, int items) {
        Activity activity = Launcher.start().get();
        builder = new WidgetBuilder(activity, new ResourceLoader(activity));
        Container container = builder.container(null);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView((View) container.getView());
        ScrollView view = builder.scrollView(horizontal);
        container.add(view);
        // The bounds are 300 x 400, so ten vertical items give 1000 px of content and a scroll
        // range of 600.
        view.setBounds(new Rect(0, 0, 300, 400));
        for (int i = 0; i < items; i++) {
            ContentItem item = builder.spacer(100, 100);
            view.addItem(item);
            // Items are placed by hand along the axis, and updateContentSize then derives the
            // extent from them.
            item.setPosition(horizontal ? i * 100 : 0, horizontal ? 0 : i * 100);
        }
        view.updateContentSize();
        view.addScrollListener(observer);
        Launcher.idle();
        return view;
    }

    /** The views after the scroll view in its container: the shades. */
    private static View shade(ScrollView view, int index) {
        // Index 0 is the top shade and index 1 the bottom one.
        return ((ViewGroup) ((View) view.getView()).getParent()).getChildAt(index + 1);
    }

    private String indicators(ScrollView view) {
        return shade(view, 0).getAlpha() + " " + shade(view, 1).getAlpha() + " ";
    }

    @Test
    public void scrollTellsObserversAndFadesIndicators() {
        ScrollView view = scrollView(false, 10);
        view.setIndicatorFactory(builder);
        view.showIndicators();
        view.scrollTo(200, false);
        Launcher.idle();
        // scrollTo reports the new position, then Scrolling, then Resting once the scroll stops.
        assertEquals("[0.0,200.0, Scrolling, Resting]", heard.toString());
        // 200 of 1000 - 400: top 2/3, bottom 4/3 clamped to 1.
        assertEquals("0.6666667 1.0 ", indicators(view));
    }

    @Test
    public void restsOnlyOnceTheMovingAverageClears() {
        ScrollView view = scrollView(false, 10);
        View scroller = (View) view.getView();
        ViewTreeObserver frames = scroller.getViewTreeObserver();
        // A report at 0 is no move.
        view.notifyScrollChanged();
        // Position 0,0 is still reported, but no Scrolling state follows it.
        frames.dispatchOnPreDraw();
        scroller.scrollTo(0, 50);
        // The moving frame, five quiet ones still in the window.
        for (int frame = 0; frame < 6; frame++) frames.dispatchOnPreDraw();
        assertEquals("[0.0,0.0, 0.0,50.0, Scrolling]", heard.toString());
        // One more quiet frame clears the average, and Resting is reported.
        frames.dispatchOnPreDraw();
        view.removeScrollListener(observer);
        // After removal the observer hears nothing, though the view scrolls again.
        scroller.scrollTo(0, 80);
        assertEquals("[0.0,0.0, 0.0,50.0, Scrolling, Resting]", heard.toString());
    }

    @Test
    public void horizontalContentAndSwitchesActOnTheView() {
        ScrollView view = scrollView(true, 10);
        android.widget.HorizontalScrollView scroller = (android.widget.HorizontalScrollView) view.getView();
        // Ten 100 px items side by side give an extent of 1000.
        assertEquals(1000, view.getContentExtent());
        view.scrollTo(150, false);
        Launcher.idle();
        assertEquals("150.0,0.0", heard.get(0));
        Content content = new ContentFactory(scroller.getContext()).create(0, 400);
        view.setContent(content);
        assertEquals(content.getView(), scroller.getChildAt(0));
        // New content replaces the scroller's only child and resets the position to 0.
        assertEquals(0, view.getScrollPosition());
        view.setOverScrollEnabled(false);
        view.setScrollBarEnabled(false);
        assertEquals(View.OVER_SCROLL_NEVER, scroller.getOverScrollMode());
        assertFalse(scroller.isHorizontalScrollBarEnabled());
    }

    @Test
    public void indicatorsStayClearWithoutRangeAndFollowTheSize() {
        ScrollView view = scrollView(false, 0);
        view.setIndicatorFactory(builder);
        // With no items there is no range, so both shades stay fully transparent.
        assertEquals("0.0 0.0 ", indicators(view));
        // A tenth of the height, truncated: 455 gives 45.
        view.setSize(300, 455);
        ViewGroup.MarginLayoutParams bottom = (ViewGroup.MarginLayoutParams) shade(view, 1).getLayoutParams();
        // The bottom shade's top margin is the height minus the shade height: 455 - 45 = 410.
        assertEquals("410 45", bottom.topMargin + " " + bottom.height);
    }

    @Test
    public void rowsAddedToAScrollViewShow() {
        View row = (View) scrollView(false, 12).getItems().get(0).getView();
        // The row's parent spans the full 300 px width of the view.
        assertEquals(300, ((View) row.getParent()).getWidth());
        assertTrue(row.getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void shadesStayAtTheViewsEdgesWhileRowsScroll() {
        ScrollView view = scrollView(false, 12);
        view.setIndicatorFactory(builder);
        view.scrollTo(155, false);
        Launcher.idle();
        assertEquals(155, view.getScrollPosition());
        // The shades keep their places while the content moves: the top one at 0, the bottom one
        // at 400 - 40 = 360.
        assertEquals("0 360", shade(view, 0).getTop() + " " + shade(view, 1).getTop());
    }
}
