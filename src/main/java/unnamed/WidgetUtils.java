package unnamed;

import android.view.View;

public class WidgetUtils {
    /**
     * Sets the Android visibility (View.VISIBLE, INVISIBLE or GONE = 8) of the widget's view.
     */
    public static void setVisibility(ContentItem widget, int visibility) {
        ((View) widget.getView()).setVisibility(visibility);
    }
}
