package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Content that stacks its items top to bottom with a spacing between them and grows to fit them.
 */
public class LinearLayout extends Content {
    public enum Alignment {
        CENTER
    }

    private double spacing;
    private Alignment alignment;

    public LinearLayout(Context context) {
        super(new FrameLayout(context));
    }

    public void setSpacing(double spacing) {
        this.spacing = spacing;
        setLayoutDirty(true);
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
        setLayoutDirty(true);
    }

    @Override
    public void add(ContentItem item) {
        super.add(item);
        setLayoutDirty(true);
    }

    /**
     * The width centred items are placed across.
     */
    @Override
    public void setContentWidth(double width) {
        super.setContentWidth(width);
        setLayoutDirty(true);
    }

    /**
     * Lays the items out again at once when dirty (items or sizes changed since the last layout).
     */
    public void setLayoutDirty(boolean dirty) {
        if (!dirty) return;
        double y = 0.0;
        for (ContentItem item : children) {
            double x = alignment == Alignment.CENTER ? (width() - item.width()) / 2.0 : 0.0;
            item.setPosition(x, y);
            y += item.height() + spacing;
        }
        setContentHeight(children.isEmpty() ? 0.0 : y - spacing);
    }
}
