package unnamed;

import java.util.Hashtable;

/**
 * Retry policies by request class; put(BannerRequest.class, policy) registers one.
 */
public class PolicyRegistry extends Hashtable<Class<?>, RetryPolicy> {
    public RetryPolicy getPolicy(Class<?> requestClass) {
        return get(requestClass);
    }
}
