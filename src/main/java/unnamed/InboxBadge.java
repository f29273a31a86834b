package unnamed;

/**
 * The unread count of the push inbox, kept current by the push handler.
 */
public class InboxBadge {
    private int count;

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
