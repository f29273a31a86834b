package unnamed;

import java.util.Hashtable;

/**
 * A canned API answer: body text, headers and HTTP status.
 */
public class ApiResponse {
    public final String body;
    public final Hashtable headers;
    public final int status;

    public ApiResponse(String body, Hashtable headers, int status) {
        this.body = body;
        this.headers = headers;
        this.status = status;
    }
}
