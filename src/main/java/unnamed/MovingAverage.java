package unnamed;

/**
 * Average of the last few boolean samples (true counts 1): moving while any of them is true.
 */
public class MovingAverage {
    private final boolean[] samples;
    private int next;
    private int trueCount;

    public MovingAverage(int window) {
        samples = new boolean[window];
    }

    /**
     * Adds a sample, dropping the oldest once the window is full.
     */
    public void add(boolean sample) {
        if (samples[next]) trueCount--;
        samples[next] = sample;
        if (sample) trueCount++;
        next = (next + 1) % samples.length;
    }

    public boolean isMoving() {
        return (double) trueCount / samples.length > 0.0;
    }
}
