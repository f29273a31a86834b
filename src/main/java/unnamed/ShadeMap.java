package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The game filters and their colours. A screen shows the filters matching its current key.
 */
public class ShadeMap {
    /**
     * Which filters are offered; Default offers them all.
     */
    public enum ShadeKey {
        Default, Favourites, Jackpots, New, Top
    }

    public static class ShadeEntry {
        private final int id = IdGenerator.next();
        private final int topColor;
        private final int bottomColor;
        private Object handle;

        ShadeEntry(int topColor, int bottomColor) {
            this.topColor = topColor;
            this.bottomColor = bottomColor;
        }

        public int id() {
            return id;
        }

        public int topColor() {
            return topColor;
        }

        public int bottomColor() {
            return bottomColor;
        }

        /**
         * Keeps the handle of the label last made for this filter (ShadeLabel.handle).
         */
        public void setHandle(Object handle) {
            this.handle = handle;
        }
    }

    public static final Map<ShadeKey, ShadeEntry> SHADES = new LinkedHashMap<ShadeKey, ShadeEntry>();

    static {
        SHADES.put(ShadeKey.Favourites, new ShadeEntry(0xffff9a3c, 0xffc0400a));
        SHADES.put(ShadeKey.Jackpots, new ShadeEntry(0xffffe066, 0xffc89000));
        SHADES.put(ShadeKey.New, new ShadeEntry(0xff7ad7ff, 0xff1c6fc0));
        SHADES.put(ShadeKey.Top, new ShadeEntry(0xffb08cff, 0xff5a2ec0));
    }

    /**
     * Under Default every filter matches; under any other key only that key's filter.
     */
    public static boolean matches(ShadeKey key, ShadeKey current) {
        return current == ShadeKey.Default || key == current;
    }
}
