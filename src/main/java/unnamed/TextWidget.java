package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/**
 * A one-line text on a TextView (the text itself is set on the view: getView()), light as the
 * widgets sit on dark panels and images.
 */
public class TextWidget extends ViewWidget {
    private static final int[] HORIZONTAL = { Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT };

    private int horizontal = Gravity.LEFT;
    private int vertical = Gravity.TOP;

    public TextWidget(TextView view) {
        super(view);
        view.setMaxLines(1);
        view.setTextColor(Color.WHITE);
    }

    TextView text() {
        return (TextView) view;
    }

    /**
     * 0 left, 1 centred, 2 right.
     */
    public void setAlignment(int alignment) {
        horizontal = HORIZONTAL[alignment];
        text().setGravity(horizontal | vertical);
    }

    /**
     * Vertical placement: 1 top, 2 bottom, 3 (both edges) centred.
     */
    public void setGravity(int gravity) {
        vertical = gravity == 3 ? Gravity.CENTER_VERTICAL : gravity == 2 ? Gravity.BOTTOM : Gravity.TOP;
        text().setGravity(horizontal | vertical);
    }

    /**
     * Room left and right of the text, in pixels.
     */
    public void setPadding(int padding) {
        view.setPadding(padding, 0, padding, 0);
    }

    /**
     * weight is a Typeface style (PopupStyles.weightOf), size in pixels: the largest, as a text
     * that does not fit the widget shrinks until it does.
     */
    public void setFont(int weight, float size) {
        text().setTypeface(Typeface.DEFAULT, weight);
        text().setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(text(), 1, (int) size, 1, TypedValue.COMPLEX_UNIT_PX);
    }

    /**
     * style is a set of paint flags (PopupStyles.styleOf): links are underlined.
     */
    public void setStyle(int style) {
        text().setPaintFlags((text().getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG) | style);
    }

    /**
     * The background colour (ARGB); 0 is transparent.
     */
    public void setColor(int argb) {
        view.setBackgroundColor(argb);
    }

    /**
     * The width the text needs (with padding), at most the display's width, and the current height.
     */
    public Size measure(WidgetBuilder builder) {
        double width = text().getPaint().measureText(text().getText().toString())
                + view.getPaddingLeft() + view.getPaddingRight();
        return new Size(Math.min(width, builder.screen.width), height());
    }
}
