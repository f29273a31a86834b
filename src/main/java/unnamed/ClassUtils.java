package unnamed;

/**
 * Class helpers.
 */
public final class ClassUtils {
    /**
     * A short id of the class for log and error texts: its simple name.
     */
    public static String idOf(Class<?> type) {
        return type.getSimpleName();
    }
}
