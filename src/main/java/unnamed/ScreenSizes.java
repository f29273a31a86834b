package unnamed;

/**
 * Screen shapes the layout tells apart.
 */
public class ScreenSizes {
    /** ULTRAWIDESCREEN: the long side is at least twice the short one (18:9 and longer). */
    public enum ScreenType {
        NORMAL, ULTRAWIDESCREEN
    }
}
