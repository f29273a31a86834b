package unnamed;

/**
 * Gives access to the Android context the app runs in.
 */
public interface ContextHolder {
    android.content.Context getContext();
}
