package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * The shape of the device's display.
 */
public class DisplayInfo {
    private final Context context;

    public DisplayInfo(Context context) {
        this.context = context;
    }

    /**
     * Taken from the full display, system bars included, in either orientation.
     */
    public ScreenSizes.ScreenType getScreenType() {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        int longSide = Math.max(size.x, size.y);
        int shortSide = Math.min(size.x, size.y);
        return longSide >= 2 * shortSide ? ScreenSizes.ScreenType.ULTRAWIDESCREEN : ScreenSizes.ScreenType.NORMAL;
    }
}
