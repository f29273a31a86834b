package unnamed;

import com.greentube.app.core.network.NetworkCallContext;

/**
 * Sends a request for a call context; the context uses it to resend its request.
 */
public interface RequestHandler {
    Result handleRequest(String tag, Request request, NetworkCallContext ctx, ResultCallback callback);
}
