/*
 * Keeps one process-wide map from resource id to drawable. The map is filled on the first request
 * for an id and answers every later request, so callers share one Drawable object per id.
 * getNinePatch goes through the same cache.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each drawable resource once and hands out the same drawable afterwards.
 */
public class DrawableCache {
    private static final DrawableCache INSTANCE = new DrawableCache();

    /**
     * Nothing here removes an entry, so each loaded drawable stays for the life of the process.
     */
    private final Map<Integer, Drawable> drawables = new HashMap<Integer, Drawable>();

    public static DrawableCache getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent calls for one id check and fill the map as one step.
     */
    public synchronized Drawable getDrawable(Context context, int resId) {
        Drawable drawable = drawables.get(resId);
        if (drawable == null) {
            drawable = context.getDrawable(resId);
            drawables.put(resId, drawable);
        }
        return drawable;
    }

    /**
     * A .9.png resource, stretched by its patches.
     */
    public NinePatchDrawable getNinePatch(Context context, int resId) {
        // A resource that is not a nine-patch throws ClassCastException here.
        return (NinePatchDrawable) getDrawable(context, resId);
    }
}
