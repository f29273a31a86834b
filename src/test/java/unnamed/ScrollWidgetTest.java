package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.*;

import com.greentube.app.widgets.IImageViewWidget;
import com.ixledor.gta.Launcher;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ScrollWidgetTest {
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

    /** An observed 300 x 400 scroll view on screen, 100 px items along its axis. */
    private ScrollView scrollView(boolean horizontal, int items) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        builder = new WidgetBuilder(activity, new ResourceLoader(activity));
        ScrollView view = builder.scrollView(horizontal);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView((View) view.getView());
        view.setBounds(new Rect(0, 0, 300, 400));
        for (int i = 0; i < items; i++) {
            ContentItem item = builder.spacer(100, 100);
            view.addItem(item);
            item.setPosition(horizontal ? i * 100 : 0, horizontal ? 0 : i * 100);
        }
        view.updateContentSize();
        view.addScrollListener(observer);
        Launcher.idle();
        return view;
    }

    private String indicators(ScrollView view) {
        String alphas = "";
        for (ContentItem item : view.getItems()) {
            if (item instanceof IImageViewWidget) alphas += ((View) item.getView()).getAlpha() + " ";
        }
        return alphas;
    }

    @Test
    public void scrollTellsObserversAndFadesIndicators() {
        ScrollView view = scrollView(false, 10);
        view.setIndicatorFactory(builder);
        view.showIndicators();
        view.scrollTo2(200, false);
        Launcher.idle();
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
        frames.dispatchOnPreDraw();
        scroller.scrollTo(0, 50);
        // The moving frame, five quiet ones still in the window.
        for (int frame = 0; frame < 6; frame++) frames.dispatchOnPreDraw();
        assertEquals("[0.0,0.0, 0.0,50.0, Scrolling]", heard.toString());
        frames.dispatchOnPreDraw();
        view.removeScrollListener(observer);
        scroller.scrollTo(0, 80);
        assertEquals("[0.0,0.0, 0.0,50.0, Scrolling, Resting]", heard.toString());
    }

    @Test
    public void horizontalContentAndSwitchesActOnTheView() {
        ScrollView view = scrollView(true, 10);
        android.widget.HorizontalScrollView scroller = (android.widget.HorizontalScrollView) view.getView();
        assertEquals(1000, view.getContentExtent());
        view.scrollTo2(150, false);
        Launcher.idle();
        assertEquals("150.0,0.0", heard.get(0));
        Content content = new ContentFactory(scroller.getContext()).create(0, 400);
        view.setContent(content);
        assertEquals(content.getView(), scroller.getChildAt(0));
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
        assertEquals("0.0 0.0 ", indicators(view));
        // A tenth of the height, truncated: 455 gives 45.
        view.setSize(300, 455);
        ContentItem bottom = view.getItems().get(1);
        assertEquals("410 45", (int) bottom.getY() + " " + (int) bottom.height());
    }
}
