package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A scrolling Android view that calls listeners each time its own scroll position changes.
 */
public interface ScrollHost {
    void addScrollChangedListener(ViewTreeObserver.OnScrollChangedListener listener);

    void removeScrollChangedListener(ViewTreeObserver.OnScrollChangedListener listener);

    /**
     * The listeners of one scroll view. After a scroll change it lays the view out for a few more
     * frames: pre-draw listeners (ScrollWidget) need a few quiet frames to see that the scroll
     * stopped, and a layout pass (unlike an invalidate of a view not drawn since the last one)
     * always reaches them.
     */
    class Listeners extends CopyOnWriteArrayList<ViewTreeObserver.OnScrollChangedListener> implements Runnable {
        private final View view;
        /** Frames still to run after the last scroll change. */
        private int settleFrames;

        public Listeners(View view) {
            this.view = view;
        }

        public void onScrollChanged() {
            for (ViewTreeObserver.OnScrollChangedListener listener : this) {
                listener.onScrollChanged();
            }
            settleFrames = 10;
            view.removeCallbacks(this);
            view.postOnAnimation(this);
        }

        @Override
        public void run() {
            if (settleFrames-- <= 0) return;
            view.requestLayout();
            view.postOnAnimation(this);
        }
    }
}
