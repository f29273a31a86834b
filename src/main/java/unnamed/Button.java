package unnamed;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A clickable text with a coloured background.
 */
public class Button extends TextWidget {
    public Button(TextView view) {
        super(view);
        view.setGravity(Gravity.CENTER);
        view.setClickable(true);
    }

    public void setClickable(boolean clickable) {
        view.setClickable(clickable);
    }

    /**
     * Sets the text size in pixels; the button becomes twice as tall as its text.
     */
    public void setFontSize(int size) {
        text().setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        setContentHeight(2 * size);
    }

    public void setText(String text) {
        text().setText(text);
    }

    /**
     * Places the button's anchor point at (x, y). anchor holds the horizontal part in its low four
     * bits and the vertical part in the next four: 1 start edge, 2 end edge, 3 centre (51 =
     * centred on the point).
     */
    public void setPosition(double x, double y, int anchor) {
        setPosition(x - width() * share(anchor & 0xf), y - height() * share(anchor >> 4 & 0xf));
    }

    private static double share(int edge) {
        return edge == 3 ? 0.5 : edge == 2 ? 1.0 : 0.0;
    }
}
