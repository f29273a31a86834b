package unnamed;

import java.util.Hashtable;

/**
 * Receives what the network client got back: the body text (null without an answer), the
 * response headers and the status code.
 */
public interface ResultCallback {
    void handleResponse(String raw, Hashtable headers, int code);
}
