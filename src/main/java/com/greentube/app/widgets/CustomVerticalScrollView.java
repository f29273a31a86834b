package com.greentube.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ScrollHost;

/**
 * Root view of the verticalscrollview_widget layout: a vertical scroll view that tells its listeners
 * about every change of its scroll position.
 */
public class CustomVerticalScrollView extends android.widget.ScrollView implements ScrollHost {
    private final CopyOnWriteArrayList<ViewTreeObserver.OnScrollChangedListener> listeners =
            new CopyOnWriteArrayList<ViewTreeObserver.OnScrollChangedListener>();
    /**
     * Frames still to run after the last scroll change: pre-draw listeners (ScrollWidget) need a
     * few quiet frames to see that the scroll stopped. Each is a layout pass, which (unlike an
     * invalidate of a view not drawn since the last one) always reaches the pre-draw listeners.
     */
    private int settleFrames;
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (settleFrames-- <= 0) return;
            requestLayout();
            postOnAnimation(this);
        }
    };

    public CustomVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addScrollChangedListener(ViewTreeObserver.OnScrollChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeScrollChangedListener(ViewTreeObserver.OnScrollChangedListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        for (ViewTreeObserver.OnScrollChangedListener listener : listeners) {
            listener.onScrollChanged();
        }
        settleFrames = 10;
        removeCallbacks(settle);
        postOnAnimation(settle);
    }
}
