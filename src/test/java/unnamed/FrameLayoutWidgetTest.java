/*
 * Tests FrameLayoutWidget, a widget whose pages each pair a clickable label with a container.
 * setUp builds a three-page widget and records each label and container via forEachChild. state()
 * and layout() reduce them to short strings that the tests compare. The tests cover selection by
 * click and by index, layout along each side, listener notification, release, and the selected
 * style from CellLayoutUtils.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FrameLayoutWidgetTest {
    private FrameLayoutWidget cells;
    private final List<ContentItem> labels = new ArrayList<>();
    private final List<ContentItem> pages = new ArrayList<>();
    private final List<Integer> selected = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // 3 is the page count; state() relies on forEachChild yielding exactly three label and
        // container pairs.
        cells = new FrameLayoutWidget(activity, 3, new WidgetBuilder(activity, new ResourceLoader(activity)));
        cells.forEachChild((index, label, page) -> {
            labels.add(label);
            pages.add(page);
        });
    }

    /** Per page: label selected (S), its alpha, container shown (V). */
    private String state() {
        String state = "";
        for (int i = 0; i < 3; i++) {
            View label = (View) labels.get(i).getView();
            // Each page reads, for example, "S1.0V " when selected, fully opaque and visible, and
            // "-0.5- " when unselected, half transparent and hidden.
            state += (label.isSelected() ? "S" : "-") + label.getAlpha()
                    + (((View) pages.get(i).getView()).getVisibility() == View.VISIBLE ? "V " : "- ");
        }
        return state;
    }

    @Test
    public void clickedLabelSelectsItsPage() {
        cells.addListener(selected::add);
        // The first page starts selected.
        assertEquals("S1.0V -0.5- -0.5- ", state());
        ((View) labels.get(2).getView()).performClick();
        assertEquals("-0.5- -0.5- S1.0V ", state());
        // Clicking the third label notifies the listener once, with index 2.
        assertEquals("[2]", selected.toString());
    }

    /** Along x or y: label position, length | container position, length, other length. */
    private String layout(int page, boolean x) {
        ContentItem label = labels.get(page);
        ContentItem box = pages.get(page);
        // On x, for example, "0.0 40.0 | 40.0 260.0 200.0" gives label x and width, then container
        // x, width and height.
        return x ? label.getX() + " " + label.width() + " | " + box.getX() + " " + box.width() + " " + box.height()
                : label.getY() + " " + label.height() + " | " + box.getY() + " " + box.height() + " " + box.width();
    }

    @Test
    public void laysPagesOutAlongEachSide() {
        cells.setSpacing(40);
        // On the default side the label is 40 wide at x 0. The container starts at x 40 and is 300
        // - 40 = 260 wide and 200 high.
        cells.setSize(300, 200);
        // The code's example: label 40 wide, container at x 40 and 260 wide; RIGHT: label at 260.
        assertEquals("0.0 40.0 | 40.0 260.0 200.0", layout(0, true));
        cells.setAlignment(CellLayout.Side.RIGHT);
        // On RIGHT the label moves to 300 - 40 = 260, while the container stays at x 40 with the
        // same size.
        assertEquals("260.0 40.0 | 40.0 260.0 200.0", layout(1, true));
        cells.setAlignment(CellLayout.Side.BOTTOM);
        cells.setSpacing(30);
        // On BOTTOM with spacing 30 the label sits at y 200 - 30 = 170 and is 30 high, above a
        // container at y 0 that is 170 high and 300 wide.
        assertEquals("170.0 30.0 | 0.0 170.0 300.0", layout(2, false));
        // Without a spacing the strip is as thick as the first label.
        cells.setAlignment(CellLayout.Side.TOP);
        // substring(6) drops the label's y, which is not checked. The label is 30 high, and the
        // container starts at y 30, is 170 high and 300 wide.
        assertEquals("30.0 | 30.0 170.0 300.0", layout(0, false).substring(6));
    }

    @Test
    public void selectionNotifiesEachListenerOnceAndOnlyInRange() {
        CellLayout.Listener listener = selected::add;
        cells.addListener(listener);
        // The same listener added twice is notified only once per selection, as the single entry
        // in selected shows.
        cells.addListener(listener);
        // Indexes 3 and -1 are out of range: the first page stays selected and no listener is
        // called.
        cells.setSelectedIndex(3);
        cells.setSelectedIndex(-1);
        assertEquals("S1.0V -0.5- -0.5- ", state());
        cells.setSelectedIndex(1);
        assertEquals("-0.5- S1.0V -0.5- ", state());
        // After release, clicking a label changes nothing for listeners, so selected still holds
        // only the 1 from setSelectedIndex.
        cells.release();
        ((View) labels.get(0).getView()).performClick();
        assertEquals("[1]", selected.toString());
    }

    @Test
    public void selectedStyleMarksOneLabelAndLinksTheOthers() {
        // Marks label 1 as selected. Only that label has no underline and a 0x7f000000 background;
        // every other label is underlined with a zero-colour background.
        CellLayoutUtils.setSelectedStyle(cells, 1);
        for (int i = 0; i < 3; i++) {
            TextView label = (TextView) labels.get(i).getView();
            assertEquals(i != 1, (label.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
            assertEquals(i == 1 ? 0x7f000000 : 0, ((ColorDrawable) label.getBackground()).getColor());
        }
    }
}
