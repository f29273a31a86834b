package unnamed;

public class TimerFactory {
    /**
     * Returns true to keep ticking, false to stop the timer.
     */
    public interface TimerListener {
        boolean onTick();
    }

    /**
     * Ticks every periodMs ms, the first tick one period from now. A listener that returns
     * false on its first tick thus runs once, after the period as a delay.
     */
    public static Timer schedule(Scheduler scheduler, TimerListener listener, long periodMs) {
        return new Timer(scheduler, listener, periodMs);
    }
}
