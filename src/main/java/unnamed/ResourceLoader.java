package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * Resolves image names to the app's drawable resources and loads them, keeping each loaded
 * drawable until release.
 */
public class ResourceLoader {
    private final Context context;
    private final HashMap<Integer, BitmapDrawable> loaded = new HashMap<>();

    public ResourceLoader(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The R id of the drawable with this name; throws NotFoundException when there is none.
     */
    public int getResourceId(String name) {
        int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (resId == 0) throw new Resources.NotFoundException(name);
        return resId;
    }

    /**
     * The bitmap of an R id, or null for ids that are no bitmap resource.
     */
    protected BitmapDrawable getDrawable(int resId) {
        synchronized (loaded) {
            if (!loaded.containsKey(resId)) {
                Drawable drawable;
                try {
                    drawable = context.getResources().getDrawable(resId, null);
                } catch (Resources.NotFoundException e) {
                    return null;
                }
                if (!(drawable instanceof BitmapDrawable)) return null;
                loaded.put(resId, (BitmapDrawable) drawable);
            }
            return loaded.get(resId);
        }
    }

    /**
     * The drawable's size in pixels, or null where getDrawable has none.
     */
    public DrawableSize getSize(int resId) {
        BitmapDrawable drawable = getDrawable(resId);
        if (drawable == null) return null;
        DrawableSize size = new DrawableSize();
        size.width = drawable.getIntrinsicWidth();
        size.height = drawable.getIntrinsicHeight();
        return size;
    }

    public void release() {
        synchronized (loaded) {
            loaded.clear();
        }
    }
}
