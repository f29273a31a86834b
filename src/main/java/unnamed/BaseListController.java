package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixledor.gta.app.views.GtaViewBase;

import java.util.List;

/**
 * Feeds a list with the items of a view builder factory: each row is an item view (a
 * BaseItemView from the factory by view type) as large as the list.
 */
public abstract class BaseListController extends RecyclerView.Adapter<BaseListController.ItemHolder> {
    private final ContextHolder holder;
    private final Event event;
    private final int listType;
    private final int duplicateListType;
    private final boolean increaseCount;
    private GtaViewBase owner;
    private BaseViewBuilderFactory<? extends List<?>> factory;

    /**
     * Rows are of view type listType; with isIncreaseCount every item shows a second time after
     * the last one, as view type duplicateListType.
     */
    public BaseListController(ContextHolder holder, Event event, int listType, int duplicateListType,
            boolean isIncreaseCount) {
        this.holder = holder;
        this.event = event;
        this.listType = listType;
        this.duplicateListType = duplicateListType;
        this.increaseCount = isIncreaseCount;
    }

    /**
     * A locked row is marked activated: the list does not snap away from it.
     */
    public abstract boolean isSwipeLocked(int position);

    public abstract boolean isLongPressEnabled(int position);

    /**
     * Shows the factory's data (a list) in the list of owner.
     */
    public void attach(GtaViewBase owner, BaseViewBuilderFactory<? extends List<?>> factory) {
        this.owner = owner;
        this.factory = factory;
        notifyDataSetChanged();
    }

    private List<?> items() {
        return factory.getData();
    }

    @Override
    public int getItemCount() {
        return increaseCount ? 2 * items().size() : items().size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < items().size() ? listType : duplicateListType;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseItemView itemView = (BaseItemView) factory.createViewBuilder(event, viewType);
        itemView.setOwner(owner);
        ContentItem layout = itemView.create(holder.getContext(), factory.getScreenContext().getLoader(),
                new Rect(0.0, 0.0, parent.getWidth(), parent.getHeight()), null, event, new Callbacks(null));
        return new ItemHolder((View) layout.getView(), itemView);
    }

    @Override
    public void onBindViewHolder(ItemHolder row, int position) {
        row.itemView.setActivated(isSwipeLocked(position));
        row.itemView.setLongClickable(isLongPressEnabled(position));
        row.view.bindItem(row.itemView, items().get(position % items().size()), position, getItemCount());
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final BaseItemView view;

        ItemHolder(View itemView, BaseItemView view) {
            super(itemView);
            this.view = view;
        }
    }
}
