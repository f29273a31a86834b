package unnamed;

/**
 * Receives a game-server answer, failed or not; the status tells which.
 */
public interface ResponseCallback {
    void onResponse(LocalizedException response);
}
