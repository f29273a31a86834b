package unnamed;

/**
 * Callback shape of the game-server requests that answer a status with a result.
 */
public final class Requests {
    public interface Callback<T> {
        /**
         * context is the object the request was made with; message is set when status is not 200.
         */
        void onResult(int status, T result, Object context, String message);
    }
}
