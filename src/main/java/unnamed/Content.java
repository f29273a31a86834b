package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The scrolled content of a ScrollView: a container that keeps its scroll view's extent up to
 * date as items are added.
 */
public class Content extends Container {
    private ScrollView scrollView;

    public Content(View view) {
        super(view);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void add(ContentItem item) {
        super.add(item);
        if (scrollView != null) scrollView.updateContentSize();
    }

    public List<ContentItem> getItems() {
        return new ArrayList<ContentItem>(children);
    }

    /**
     * Releases every item.
     */
    public void clear() {
        for (ContentItem item : getItems()) {
            item.release();
        }
        children.clear();
    }

    /**
     * Takes the items' views off the content's view; the item widgets stay until clear.
     */
    public void detach() {
        ((ViewGroup) view).removeAllViews();
    }
}
