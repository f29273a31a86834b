package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * How often a call is resent, and for which status codes.
 */
public class RetryPolicy {
    public final int maxRetries;
    public final Set<Integer> retryStatusCodes;

    public RetryPolicy(int maxRetries, Integer... retryStatusCodes) {
        this.maxRetries = maxRetries;
        this.retryStatusCodes = new HashSet<>(Arrays.asList(retryStatusCodes));
    }
}
