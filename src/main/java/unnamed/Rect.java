package unnamed;

/**
 * A widget rectangle in pixels (not android.graphics.Rect): position and size as doubles.
 */
public class Rect {
    public final double x;
    public final double y;
    public final double width;
    public final double height;

    public Rect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * A rectangle centred horizontally on centerX, hanging from the top edge (y = 0).
     */
    public static Rect centered(double centerX, double width, double height) {
        return new Rect(centerX - width / 2.0, 0.0, width, height);
    }

    /**
     * The y coordinate at the given fraction of the height: 0.5 is the vertical middle.
     */
    public double yAt(double fraction) {
        return y + height * fraction;
    }
}
