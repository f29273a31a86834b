package unnamed;

import com.ixledor.gta.app.views.GtaViewBase;

/**
 * One row of a list (see BaseListController): built once, bound to an item on each reuse.
 */
public abstract class BaseItemView extends BaseScreen {
    private GtaViewBase owner;

    /**
     * Builds the row's widgets at size; widths is how many items fit across the list.
     */
    public abstract ContentItem buildLayout(Size size, int widths);

    /**
     * Shows item (of count, at position) in view, the row's Android view.
     */
    public abstract void bindItem(Object view, Object item, int position, int count);

    /**
     * The view whose list shows this row.
     */
    public GtaViewBase getView() {
        return owner;
    }

    void setOwner(GtaViewBase owner) {
        this.owner = owner;
    }

    /**
     * A row fills bounds, one item across.
     */
    @Override
    public ContentItem createContent(Object args, PopupContext context, Event event, Callbacks callbacks, Rect bounds) {
        return buildLayout(new Size(bounds.width, bounds.height), 1);
    }
}
