package unnamed;

import java.lang.ref.WeakReference;

/**
 * Reference helpers.
 */
public final class RefUtils {
    /**
     * True when the reference is set and its object was not collected.
     */
    public static boolean isValid(WeakReference<?> reference) {
        return reference != null && reference.get() != null;
    }
}
