package com.greentube.app.widgets;

import android.content.Context;
import android.content.res.Resources;

import java.util.concurrent.Executor;

import unnamed.ContentItem;

/**
 * A widget showing one image.
 */
public interface IImageViewWidget extends ContentItem {
    /**
     * 0 shows the image at its size, 1 fits it keeping its aspect ratio, 2 stretches it over the
     * widget's bounds.
     */
    void setScaleMode(int mode);

    void setAlpha(float alpha);

    /**
     * Shows the drawable of that name from res.
     */
    void setImageResource(String name, Resources res);

    /**
     * The context the widget's view lives in.
     */
    Context getOwner();

    /**
     * Downloads the image at url on the loader's thread and shows it on the main thread; done is
     * not used (the callers pass null).
     */
    void loadImage(String url, Executor loader, Runnable done);
}
