package unnamed;

import java.util.Hashtable;

/**
 * Texts for the error codes of the game server.
 */
public class ErrorMessages {
    private final AppResources resources;

    public ErrorMessages(AppResources resources) {
        this.resources = resources;
    }

    public String getTitle(int code) {
        return resources.getString("loc_error_title", codeToken(code));
    }

    /**
     * source is the class that shows the message; every class gets the same text.
     */
    public String getMessage(int code, Class<?> source) {
        return resources.getString("loc_error_message", codeToken(code));
    }

    private static Hashtable<String, String> codeToken(int code) {
        Hashtable<String, String> tokens = new Hashtable<>();
        tokens.put("code", String.valueOf(code));
        return tokens;
    }
}
