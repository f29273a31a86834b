package unnamed;

/**
 * The app's clock.
 */
public class Clock {

    /**
     * The current time in milliseconds since the epoch.
     */
    public long now() {
        return System.currentTimeMillis();
    }
}
