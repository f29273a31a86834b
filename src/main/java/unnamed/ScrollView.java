package unnamed;

import java.util.List;

/**
 * A widget that scrolls its content along one axis and reports scrolling to observers.
 */
public interface ScrollView extends ContentItem {
    void addScrollListener(ScrollObserver listener);

    void removeScrollListener(ScrollObserver listener);

    /**
     * Reports the current position to the observers as if the view had just scrolled.
     */
    void notifyScrollChanged();

    void addItem(ContentItem item);

    List<ContentItem> getItems();

    void setClipChildren(boolean clipChildren);

    void scrollTo(float position, boolean animate);

    void setScrollBarEnabled(boolean enabled);

    void clearItems();

    /**
     * Sets the content's length on the scroll axis to its furthest item edge.
     */
    void updateContentSize();

    /**
     * The content's length on the scroll axis.
     */
    int getContentExtent();

    void setContent(Content content);

    int getScrollPosition();

    void setOverScrollEnabled(boolean enabled);

    void setIndicatorFactory(WidgetBuilder factory);

    void showIndicators();
}
