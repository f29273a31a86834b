/*
 * Shows an image in an ImageView. The constructor sets the drawable and pixel size, and the
 * setters pass scale mode, alpha and a named drawable to the view. loadImage fetches a bitmap from
 * a URL on the given executor, then sets it on the main thread.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.greentube.app.widgets.IImageViewWidget;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;

/**
 * An image widget on an ImageView.
 */
public class ImageWidget extends ViewWidget implements IImageViewWidget {
    /**
     * Indexed by setScaleMode's argument: 0 centre, 1 fit centre, 2 stretch to fill; any other
     * value throws ArrayIndexOutOfBoundsException.
     */
    private static final ImageView.ScaleType[] SCALE_MODES = {
            ImageView.ScaleType.CENTER, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_XY };

    public ImageWidget(Context context, Drawable drawable, int width, int height) {
        super(new ImageView(context));
        image().setImageDrawable(drawable);
        setSize(width, height);
    }

    private ImageView image() {
        return (ImageView) view;
    }

    @Override
    public void setScaleMode(int mode) {
        image().setScaleType(SCALE_MODES[mode]);
    }

    @Override
    public void setAlpha(float alpha) {
        view.setAlpha(alpha);
    }

    @Override
    public void setImageResource(String name, Resources res) {
        // The name is looked up among the drawables of the view's package; getIdentifier returns 0
        // for an unknown name.
        image().setImageResource(res.getIdentifier(name, "drawable", getOwner().getPackageName()));
    }

    @Override
    public Context getOwner() {
        return view.getContext();
    }

    @Override
    public void loadImage(String url, Executor loader, Runnable done) {
        loader.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // The bitmap is posted because views may only be changed on the main thread; a
                // stream that cannot be decoded gives null and leaves the image as it was.
                if (bitmap != null) new Handler(Looper.getMainLooper()).post(() -> image().setImageBitmap(bitmap));
            } catch (IOException e) {
                // A failed fetch is only logged, and the view keeps its current image.
                Logger.log("Image not loaded from " + url + ": " + e.getMessage());
            }
        });
    }
}
