package unnamed;

/**
 * What a tracker passes on to its SDK about the user.
 */
public interface TrackerCallback {
    /** Brings the SDK's view of the user up to date. */
    void syncTracking();

    void setUserAttribute(String name, String value);

    /** Sends what the SDK holds so far. */
    void flushEvents();
}
