package unnamed;

import android.view.View;

/**
 * Size and closing of one popup. The screen arguments it was made from close the popup when
 * they are a Runnable.
 */
public class PopupModel {
    private final Object args;
    private final double width;
    private final double height;
    private View view;

    PopupModel(Object args, double width, double height) {
        this.args = args;
        this.width = width;
        this.height = height;
    }

    public double width() {
        return width;
    }

    public double height() {
        return height;
    }

    /**
     * The view that animates in and out (the popup's panel, see Panel.setModel).
     */
    void setView(View view) {
        this.view = view;
    }

    /**
     * Fades the panel out, then runs done.
     */
    public void animateOut(Runnable done) {
        view.animate().alpha(0.0f).setDuration(250).withEndAction(done);
    }

    public void close() {
        if (args instanceof Runnable) ((Runnable) args).run();
    }
}
