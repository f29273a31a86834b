package unnamed;

/**
 * How a task joins a chain. DEFAULT runs it on the thread that reaches it, in chain order.
 */
public enum TaskDefaults {
    DEFAULT
}
