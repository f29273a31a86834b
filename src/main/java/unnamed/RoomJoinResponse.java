package unnamed;

/**
 * The answer to joining the lobby room: the player's game list, null when it failed.
 */
public class RoomJoinResponse extends LocalizedException {
    public final Game[] games;

    public RoomJoinResponse(int statusCode, String message, Game[] games) {
        super(statusCode, message);
        this.games = games;
    }
}
