package unnamed;

/**
 * Average of the last few boolean samples (true counts 1): moving while any of them is true.
 */
public class MovingAverage {
    private final int window;
    /** Samples since the last true one, at most window. */
    private int quiet;

    public MovingAverage(int window) {
        this.window = window;
        quiet = window;
    }

    public void add(boolean sample) {
        quiet = sample ? 0 : Math.min(quiet + 1, window);
    }

    public boolean isMoving() {
        return quiet < window;
    }
}
