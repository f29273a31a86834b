package unnamed;

/**
 * Same as <code>Runnable</code>.
 */
public interface RunnableTask extends Runnable {
}
