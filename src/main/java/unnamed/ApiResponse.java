package unnamed;

import java.util.Hashtable;

/**
 * A canned API answer: body text and HTTP status. Nothing reads a preset's headers, so they are
 * not kept.
 */
public class ApiResponse {
    public final String body;
    public final int status;

    public ApiResponse(String body, Hashtable headers, int status) {
        this.body = body;
        this.status = status;
    }
}
