package unnamed;

/**
 * Looks up a localized text by its key.
 */
public interface StringProvider {
    String getString(String key);
}
