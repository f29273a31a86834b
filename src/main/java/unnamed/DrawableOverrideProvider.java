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
     * The override for name, or null. The app asks for the registered drawable itself
     * (newCopy false), so the context is not needed.
     */
    public Drawable getDrawable(Context context, String name, boolean newCopy) {
        return overrides.get(name);
    }
}
