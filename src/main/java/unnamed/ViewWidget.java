package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

/**
 * A widget backed by one Android view. Position and size are kept here, so they read back at
 * once, and are written to the view's layout params (see ViewUtils).
 */
public class ViewWidget implements ContentItem {
    protected final View view;
    /**
     * Child widgets, whose views sit inside this widget's view.
     */
    protected final List<ContentItem> children = new ArrayList<ContentItem>();
    private double x;
    private double y;
    private double width;
    private double height;

    public ViewWidget(View view) {
        this.view = view;
    }

    @Override
    public Object getView() {
        return view;
    }

    @Override
    public void setId(int id) {
        view.setId(id);
    }

    @Override
    public ContentItem findById(int id) {
        if (view.getId() == id) return this;
        for (ContentItem child : children) {
            ContentItem found = child.findById(id);
            if (found != null) return found;
        }
        return null;
    }

    @Override
    public void redraw() {
        view.invalidate();
    }

    @Override
    public double getX() {
        return x;
    }

    @Override
    public double getY() {
        return y;
    }

    @Override
    public double width() {
        return width;
    }

    @Override
    public double height() {
        return height;
    }

    @Override
    public double getRight() {
        return x + width;
    }

    @Override
    public double getBottom() {
        return y + height;
    }

    public Rect getBounds() {
        return new Rect(x, y, width, height);
    }

    @Override
    public void setX(double x) {
        setPosition(x, y);
    }

    @Override
    public void setY(double y) {
        setPosition(x, y);
    }

    @Override
    public void setPosition(double x, double y) {
        this.x = x;
        this.y = y;
        ViewUtils.setViewPosition(view, (int) x, (int) y);
    }

    @Override
    public void setContentWidth(double width) {
        this.width = width;
        ViewUtils.setViewWidth(view, (int) width);
        onSizeChanged(getBounds());
    }

    @Override
    public void setContentHeight(double height) {
        this.height = height;
        ViewUtils.setViewHeight(view, (int) height);
        onSizeChanged(getBounds());
    }

    /**
     * Goes through setContentWidth/Height, so subclasses that relayout on a size change see it.
     */
    @Override
    public void setSize(double width, double height) {
        setContentWidth(width);
        setContentHeight(height);
    }

    @Override
    public void setBounds(Rect bounds) {
        setPosition(bounds.x, bounds.y);
        setSize(bounds.width, bounds.height);
    }

    /**
     * Called after the width or the height changed, which the view has already taken.
     */
    protected void onSizeChanged(Rect size) {
    }

    /**
     * Hidden widgets take no room (View.GONE).
     */
    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void release() {
        for (ContentItem child : children) {
            child.release();
        }
        children.clear();
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
    }
}
