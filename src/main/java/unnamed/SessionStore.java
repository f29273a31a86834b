package unnamed;

/**
 * The game server's rooms and the sessions open in them.
 */
public class SessionStore {
    final GameServer server;

    public SessionStore(GameServer server) {
        this.server = server;
    }

    /**
     * Answers a PlayableGamesResponse with the ids playable in the open rooms.
     */
    public void fetchRooms(ResponseCallback callback, Object context) {
        server.fetchRooms(callback, context);
    }
}
