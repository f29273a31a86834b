package unnamed;

import java.util.List;

/**
 * The game rooms with the session open in each, if any.
 */
public class RoomList {
    public final List<RoomEntry> entries;

    public RoomList(List<RoomEntry> entries) {
        this.entries = entries;
    }
}
