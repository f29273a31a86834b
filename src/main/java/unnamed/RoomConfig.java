package unnamed;

/**
 * The game room a session goes back to (Session.getRoomConfig).
 */
public class RoomConfig {
    /**
     * The room of the game left open, -1 for none.
     */
    public int gameId = -1;
    public boolean recovering;
}
