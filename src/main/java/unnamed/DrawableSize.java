package unnamed;

/**
 * Width and height of a drawable in pixels.
 */
public class DrawableSize {
    public int width;
    public int height;
}
