package unnamed;

import android.content.res.Resources;

/**
 * The models of the popups: each spans the display's height and a share of its width.
 */
public class PopupFactory {
    public static PopupModel confirmation(Object args) {
        return popup(args, 0.8);
    }

    public static PopupModel finished(Object args) {
        return popup(args, 0.9);
    }

    private static PopupModel popup(Object args, double widthShare) {
        return new PopupModel(args, Resources.getSystem().getDisplayMetrics().widthPixels * widthShare,
                PopupStyles.getHeight());
    }
}
