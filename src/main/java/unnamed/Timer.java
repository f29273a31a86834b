package unnamed;

/**
 * Calls its listener once per period on the scheduler until the listener returns false or the
 * timer is cancelled.
 */
public class Timer {
    private final Scheduler scheduler;
    private final TimerFactory.TimerListener listener;
    private final long periodMs;
    private volatile boolean cancelled;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The listener may cancel this timer itself, so the flag is read after the tick.
            if (!cancelled && listener.onTick() && !cancelled) {
                scheduler.post(this, periodMs);
            }
        }
    };

    Timer(Scheduler scheduler, TimerFactory.TimerListener listener, long periodMs) {
        this.scheduler = scheduler;
        this.listener = listener;
        this.periodMs = periodMs;
        scheduler.post(tick, periodMs);
    }

    public void cancel() {
        cancelled = true;
        scheduler.remove(tick);
    }
}
