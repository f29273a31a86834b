package unnamed;

/**
 * The answer to adding a favourite.
 */
public class GameAddResponse extends LocalizedException {
    public GameAddResponse(int statusCode, String message) {
        super(statusCode, message);
    }
}
