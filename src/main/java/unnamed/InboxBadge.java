package unnamed;

/**
 * The unread count of the push inbox, as the lobby shows it.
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
