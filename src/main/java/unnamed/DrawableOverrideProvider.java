package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Drawables registered by name that take the place of the app's own image of that name.
 */
public class DrawableOverrideProvider {
    private static final DrawableOverrideProvider INSTANCE = new DrawableOverrideProvider();

    private final Map<String, Drawable> overrides = new ConcurrentHashMap<>();

    public static DrawableOverrideProvider getInstance() {
        return INSTANCE;
    }

    public void put(String name, Drawable drawable) {
        overrides.put(name, drawable);
    }

    /**
     * The override for name, or null. With newCopy the caller gets a drawable of its own, so
     * changing its bounds or alpha leaves the registered one as it is.
     */
    public Drawable getDrawable(Context context, String name, boolean newCopy) {
        Drawable drawable = overrides.get(name);
        if (drawable == null || !newCopy) return drawable;
        return drawable.getConstantState().newDrawable(context.getResources());
    }
}
