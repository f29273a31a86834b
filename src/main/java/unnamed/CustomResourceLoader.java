/*
 * Resolves resource names to integer ids. It first tries a drawable from DrawableOverrideProvider,
 * then a bitmap loaded from the cache directory, and only then the base ResourceLoader. Drawables
 * found the first two ways get a freshly generated id and are kept in drawableCache. getDrawable
 * and getSize ask the base loader first and fall back to that cache, and release empties both.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.HashMap;

public class CustomResourceLoader extends ResourceLoader {

	/**
	 * Keyed by ids from IdGenerator; every access, including the one in release, synchronizes on
	 * this map.
	 */
	final HashMap<Integer, CachedDrawable> drawableCache = new HashMap<>();
	private File cacheDir;

	public CustomResourceLoader(Context context) {
		super(context);
	}

	@Override
	public int getResourceId(String resourceName) {
		BitmapDrawable drawable = null;
		boolean isFileBitmap = false;

		// An override that is not a BitmapDrawable is ignored, and because the bitmap path is
		// skipped as well, resolution falls through to the base loader.
		Drawable d = DrawableOverrideProvider.getInstance().getDrawable(getContext(), resourceName, false);
		if (d != null) {
			if (d instanceof BitmapDrawable) {
				drawable = (BitmapDrawable) d;
			}
		} else {
			// cacheDir stays null until setCacheDir is called.
			Bitmap bitmap = BitmapLoader.load(resourceName, cacheDir);
			if (bitmap != null) {
				drawable = new BitmapDrawable(getContext().getResources(), bitmap);
				isFileBitmap = true;
			}
		}

		if (drawable != null) {
			// Each successful lookup gets a new id, so resolving the same name twice leaves two
			// cache entries.
			int resId = IdGenerator.next();
			DrawableSize size = new DrawableSize();
			size.width = drawable.getIntrinsicWidth();
			size.height = drawable.getIntrinsicHeight();
			CachedDrawable cached = new CachedDrawable();
			cached.drawable = drawable;
			cached.size = size;
			cached.resourceName = resourceName;
			cached.createdFromBitmap = isFileBitmap;
			synchronized (drawableCache) {
				drawableCache.put(resId, cached);
			}
			return resId;
		}

		try {
			return super.getResourceId(resourceName);
		} catch (Resources.NotFoundException e) {
			throw new Resources.NotFoundException("Resource not found: " + resourceName);
		}
	}

	@Override
	protected BitmapDrawable getDrawable(int resId) {
		BitmapDrawable drawable = super.getDrawable(resId);
		if (drawable == null) {
			synchronized (drawableCache) {
				if (drawableCache.containsKey(resId)) {
					return drawableCache.get(resId).drawable;
				}
			}
		}
		return drawable;
	}

	@Override
	public DrawableSize getSize(int resId) {
		DrawableSize size = super.getSize(resId);
		if (size == null) {
			synchronized (drawableCache) {
				if (drawableCache.containsKey(resId)) {
					return drawableCache.get(resId).size;
				}
			}
		}
		return size;
	}

	public void setCacheDir(String path) {
		cacheDir = new File(path);
	}

	/**
	 * The caller must hold the drawableCache lock; release does.
	 */
	private void releaseBitmaps() {
		for (CachedDrawable cached : drawableCache.values()) {
			if (cached != null && cached.drawable != null) {
				cached.drawable = null;
			}
		}
	}

	@Override
	public void release() {
		// The base loader's drawables from the app's resources go too.
		super.release();
		if (drawableCache != null) {
			synchronized (drawableCache) {
				releaseBitmaps();
				drawableCache.clear();
				System.gc();
			}
		}
	}

	static class CachedDrawable {
		public DrawableSize size;
		public BitmapDrawable drawable;
		public String resourceName;
		public boolean createdFromBitmap;

		private CachedDrawable() {}
	}
}
