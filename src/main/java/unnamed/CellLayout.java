package unnamed;

/**
 * Pages, each a label and a container, of which one is selected (see CellLayoutUtils).
 */
public interface CellLayout extends ContentItem {
    interface Listener {
        void onItemSelected(int index);
    }

    /**
     * The side the page labels sit on.
     */
    enum Side {
        LEFT, RIGHT, TOP, BOTTOM
    }

    /**
     * Lays the pages out with labels that thick.
     */
    void setSpacing(double spacing);

    void forEachChild(ChildVisitor visitor);

    void setAlignment(Side alignment);

    void setSelectedIndex(int index);

    void addListener(Listener listener);

    /**
     * The number of pages.
     */
    int getPageCount();
}
