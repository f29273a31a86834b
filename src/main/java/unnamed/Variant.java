/*
 * Two variants, A and B; fromString ignores case and returns null for unknown text.
 */
package unnamed;

public enum Variant {
    A, B;

    public static Variant fromString(String text) {
        for (Variant variant : Variant.values()) {
            if (variant.toString().equalsIgnoreCase(text))
                return variant;
        }
        return null;
    }
}
