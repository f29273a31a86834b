package unnamed;

/**
 * A task that receives the value of the task before it in onSuccess and ends with succeed or
 * fail.
 */
public abstract class TaskCallback<T, R> extends Task<R> {

    public abstract void onSuccess(T value);

    @SuppressWarnings("unchecked")
    @Override
    public void run(Object payload) {
        onSuccess((T) payload);
    }

    @SuppressWarnings("unchecked")
    public void succeed(Object value) {
        resolve((R) value);
    }
}
