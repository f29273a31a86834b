/*
 * Supplies screen-edge insets for layout. On API 28 and later, every inset is 0. On older
 * versions, the left and right insets come from dimension resources. They use the wide value when
 * the display reports an ultra-wide screen type and the normal value otherwise. The top and bottom
 * insets are always 0.
 */
package unnamed;

import android.os.Build;

import resources.R;

public class SafeAreaInsets implements InsetProvider {

    private ContextHolder contextHolder;
    private DisplayInfo displayInfo;

    public SafeAreaInsets(ContextHolder contextHolder, DisplayInfo displayInfo) {
        this.contextHolder = contextHolder;
        this.displayInfo = displayInfo;
    }

    @Override
    public float getLeftInset() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return 0;
        } else {
            // getDimension returns the resource scaled to the current display metrics, so the
            // inset is in pixels rather than dp.
            boolean ultraWide = displayInfo.getScreenType() == ScreenSizes.ScreenType.ULTRAWIDESCREEN;
            float retValue = contextHolder.getContext().getResources().getDimension(R.dimen.safe_inset);
            float retValueBig = contextHolder.getContext().getResources().getDimension(R.dimen.safe_inset_wide);
            return ultraWide ? retValueBig : retValue;
        }
    }

    @Override
    public float getRightInset() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return 0;
        } else {
            // Uses the same rule as the left inset, so both sides get equal padding.
            boolean ultraWide = displayInfo.getScreenType() == ScreenSizes.ScreenType.ULTRAWIDESCREEN;
            float retValue = contextHolder.getContext().getResources().getDimension(R.dimen.safe_inset);
            float retValueBig = contextHolder.getContext().getResources().getDimension(R.dimen.safe_inset_wide);
            return ultraWide ? retValueBig : retValue;
        }
    }

    @Override
    public float getTopInset() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return 0;
        } else {
            return 0;
        }
    }

    @Override
    public float getBottomInset() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return 0;
        } else {
            return 0;
        }
    }
}
