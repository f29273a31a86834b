package unnamed;

/**
 * A game room and the session left open in it, or null.
 */
public class RoomEntry {
    public final int roomId;
    public final OpenSession session;

    public RoomEntry(int roomId, OpenSession session) {
        this.roomId = roomId;
        this.session = session;
    }

    public static class OpenSession {
        public final int id;

        public OpenSession(int id) {
            this.id = id;
        }
    }
}
