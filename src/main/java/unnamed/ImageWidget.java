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
    private static final ImageView.ScaleType[] SCALE_MODES = {
            ImageView.ScaleType.CENTER, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_XY };

    /**
     * Sized to the drawable's own size; a null drawable leaves the image empty and 0 x 0.
     */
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
        image().setImageResource(res.getIdentifier(name, "drawable", getOwner().getPackageName()));
    }

    @Override
    public Context getOwner() {
        return view.getContext();
    }

    @Override
    public void loadImage(final String url, Executor loader, final Runnable done) {
        loader.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    Logger.log("Image not loaded from " + url + ": " + e.getMessage());
                }
                final Bitmap loaded = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) image().setImageBitmap(loaded);
                        if (done != null) done.run();
                    }
                });
            }
        });
    }
}
