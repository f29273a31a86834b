package unnamed;

/**
 * A task that delivers a value with succeed. Also the entry point for chains.
 */
public abstract class Tasks<T> extends Task<T> {

    public void succeed(T value) {
        resolve(value);
    }

    public static <T> Task<T> from(Task<T> task) {
        return task;
    }

    public static <T> Tasks<T> of(Tasks<T> task) {
        return task;
    }

    public static <T> Task<T> of(TaskDefaults defaults, Task<T> task) {
        return task;
    }
}
