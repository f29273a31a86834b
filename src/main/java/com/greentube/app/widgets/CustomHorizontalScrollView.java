package com.greentube.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import unnamed.ScrollHost;

/**
 * Root view of the horizontalscrollview_widget layout: a horizontal scroll view that tells its listeners
 * about every change of its scroll position.
 */
public class CustomHorizontalScrollView extends android.widget.HorizontalScrollView implements ScrollHost {
    private final Listeners listeners = new Listeners(this);

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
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
        listeners.onScrollChanged();
    }
}
