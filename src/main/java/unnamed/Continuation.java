package unnamed;

/**
 * Receives the result of the task it is chained to with Task.then.
 */
public interface Continuation<T, R> {
    void onResult(T result);
}
