package unnamed;

/**
 * The answer to removing a favourite.
 */
public class GameRemoveResponse extends LocalizedException {
    public GameRemoveResponse(int statusCode, String message) {
        super(statusCode, message);
    }
}
