package unnamed;

import com.greentube.app.core.network.NetworkCallContext;

/**
 * Handles an expired session (a 401) for a call, e.g. by logging in again and resending the call
 * with context.retry. A successful result means the call was taken care of.
 */
public interface RequestListener {
    Result onSessionExpired(NetworkCallContext context);
}
