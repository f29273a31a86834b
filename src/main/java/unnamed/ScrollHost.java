package unnamed;

import android.view.ViewTreeObserver;

/**
 * A scrolling Android view that calls listeners each time its own scroll position changes.
 */
public interface ScrollHost {
    void addScrollChangedListener(ViewTreeObserver.OnScrollChangedListener listener);

    void removeScrollChangedListener(ViewTreeObserver.OnScrollChangedListener listener);
}
