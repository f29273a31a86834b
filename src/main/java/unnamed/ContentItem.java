package unnamed;

/**
 * A widget placed in a container: an Android view with a position and size in pixels, relative
 * to its parent container.
 */
public interface ContentItem {
    /**
     * The android.view.View that shows this widget.
     */
    Object getView();

    void setId(int id);

    /**
     * This widget or the first descendant with the given id, or null.
     */
    ContentItem findById(int id);

    void redraw();

    double getX();

    double getY();

    double width();

    double height();

    double getRight();

    double getBottom();

    void setX(double x);

    void setY(double y);

    void setContentWidth(double width);

    void setContentHeight(double height);

    void setSize(double width, double height);

    void setPosition(double x, double y);

    void setBounds(Rect bounds);

    /**
     * Releases the children and removes the view from its parent.
     */
    void release();
}
