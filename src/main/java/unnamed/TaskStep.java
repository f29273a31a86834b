package unnamed;

/**
 * One step of a chain; it ends with finish, succeed or fail.
 */
public abstract class TaskStep extends Task<Object> {

    public void finish() {
        resolve(null);
    }

    public void succeed(Object value) {
        resolve(value);
    }

    /**
     * Returns this step, ready to execute.
     */
    public TaskStep build() {
        return this;
    }
}
