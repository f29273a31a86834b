package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Writes widget geometry into a view's layout params: size as width/height, position as the
 * left/top margins inside the parent (every widget container is a FrameLayout).
 */
public class ViewUtils {
    public static void setViewWidth(View view, int width) {
        ViewGroup.MarginLayoutParams params = params(view);
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setViewHeight(View view, int height) {
        ViewGroup.MarginLayoutParams params = params(view);
        params.height = height;
        view.setLayoutParams(params);
    }

    static void setViewPosition(View view, int x, int y) {
        ViewGroup.MarginLayoutParams params = params(view);
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);
    }

    /**
     * The view's params with margins; a view without params wraps its content.
     */
    private static ViewGroup.MarginLayoutParams params(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
