package unnamed;

/**
 * Told when a call could not produce a response at all.
 */
public interface ErrorListener {
    void onError(String message);
}
