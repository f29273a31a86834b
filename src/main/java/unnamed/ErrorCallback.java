package unnamed;

public interface ErrorCallback {
    /**
     * error is the status, response or exception that failed; text is a message for the user, or
     * null.
     */
    void onError(Object error, String text);
}
