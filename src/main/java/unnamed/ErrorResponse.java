package unnamed;

/**
 * A failure the game server answered with a message for the user.
 */
public class ErrorResponse extends Exception {

    public ErrorResponse(String message) {
        super(message);
    }
}
