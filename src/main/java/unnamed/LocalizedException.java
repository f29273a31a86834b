package unnamed;

/**
 * A game-server answer with its HTTP status and, when it failed, the message to show. The typed
 * responses handed to ResponseCallback extend it.
 */
public class LocalizedException extends Exception {
    private final int statusCode;

    public LocalizedException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
