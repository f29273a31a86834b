package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A widget holding child widgets, each placed at its own position inside the container's view
 * (a FrameLayout, or a view wrapped by WidgetBuilder.wrapContainer).
 */
public class Container extends ViewWidget {
    public Container(View view) {
        super(view);
    }

    public void add(ContentItem item) {
        children.add(item);
        ((ViewGroup) view).addView((View) item.getView());
    }

    /**
     * The horizontal centre in the container's own coordinates, where its children are placed.
     */
    public double centerX() {
        return width() / 2.0;
    }

    /**
     * An active container is shown and marked activated; an inactive one is hidden.
     */
    public void setActive(boolean active) {
        view.setActivated(active);
        setVisible(active);
    }
}
