package unnamed;

/**
 * Provides utility methods for HTTP status codes.
 *
 */
public class HttpStatusChecks {
    public static boolean isTransientError(int code) {
        // Code 10 counts as transient alongside 500 and 503. ResponseHandler neither logs nor
        // parses bodies with these codes.
        return code == NetworkClient.NO_ANSWER || code == 500 || code == 503;
    }
}
