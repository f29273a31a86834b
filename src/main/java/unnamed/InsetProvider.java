package unnamed;

/**
 * How far content keeps clear of each screen edge, in pixels.
 */
public interface InsetProvider {
    float getLeftInset();

    float getRightInset();

    float getTopInset();

    float getBottomInset();
}
