package unnamed;

import com.greentube.app.widgets.IImageViewWidget;

public class ShaderHelper {
    /**
     * The descendant of parent with that id; null when there is none or parent is null.
     */
    public static ContentItem findChild(ContentItem parent, int id) {
        return parent != null ? parent.findById(id) : null;
    }

    /**
     * Sets the shade (opacity) of the image with that id under root.
     */
    public static void setParameter(ContentItem root, int childId, float value) {
        ((IImageViewWidget) findChild(root, childId)).setAlpha(value);
    }
}
