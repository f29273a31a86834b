package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/**
 * A label shown as a colour gradient: filter items and the page labels of a cell layout.
 */
public class ShadeLabel extends TextWidget {
    public ShadeLabel(TextView view) {
        super(view);
    }

    /**
     * What ShadeMap entries keep to reach the label: its view.
     */
    public Object handle() {
        return view;
    }

    /**
     * type is a bit set: 1 runs the gradient top to bottom (else left to right), 2 rounds the
     * corners.
     */
    public void setGradient(int topColor, int bottomColor, int type) {
        GradientDrawable gradient = new GradientDrawable((type & 1) != 0
                ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.LEFT_RIGHT,
                new int[] { topColor, bottomColor });
        if ((type & 2) != 0) gradient.setCornerRadius(8 * view.getResources().getDisplayMetrics().density);
        view.setBackground(gradient);
    }

    public void setOnClick(Runnable action) {
        view.setOnClickListener(v -> action.run());
    }

    public void setSelected(boolean selected) {
        view.setSelected(selected);
    }

    /**
     * Dimmed labels are half transparent.
     */
    public void setDimmed(boolean dimmed) {
        view.setAlpha(dimmed ? 0.5f : 1.0f);
    }
}
