package unnamed;

/**
 * Hears a ScrollView's position and whether it is moving.
 */
public interface ScrollObserver {
    enum ScrollEvent {
        Resting, Scrolling
    }

    /**
     * x and y are the scroll position; the one off the scroll axis is 0.
     */
    void onScrolled(ScrollView sender, double x, double y);

    void onScrollStateChanged(ScrollView sender, ScrollEvent event);
}
