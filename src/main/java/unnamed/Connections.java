package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * The device's connection, read from the ConnectivityManager of the context given at start.
 */
public final class Connections {
    /**
     * Below this estimated downstream bandwidth a connection counts as slow.
     */
    private static final int SLOW_KBPS = 1000;
    private static Context context;

    public static void init(Context context) {
        Connections.context = context.getApplicationContext();
    }

    /**
     * Null before init.
     */
    public static ConnectionState current() {
        if (context == null) return null;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) return ConnectionState.Offline;
        return capabilities.getLinkDownstreamBandwidthKbps() < SLOW_KBPS ? ConnectionState.Slow : ConnectionState.Fast;
    }
}
