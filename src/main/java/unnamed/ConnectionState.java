package unnamed;

/**
 * How the device is connected (Connections.current).
 */
public enum ConnectionState {
    Offline, Slow, Fast;

    public boolean is(ConnectionState state) {
        return this == state;
    }
}
