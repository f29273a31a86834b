/*
 * Holds a canned response body, headers and status, which sendPreset feeds straight to a
 * ResponseHandler without any network call.
 */
package unnamed;

import java.util.Hashtable;

public class PresetResponse {
    public final String text;
    public final int status;
    public final Hashtable headers;

    public PresetResponse(String text, Hashtable headers, int status) {
        this.text = text;
        this.status = status;
        this.headers = headers;
    }

}
