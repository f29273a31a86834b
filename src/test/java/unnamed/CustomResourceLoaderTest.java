/*
 * Tests CustomResourceLoader, which resolves drawable names from overrides in
 * DrawableOverrideProvider, from png files in a cache folder, and finally from the app's own
 * resources. Pngs are written into a JUnit temporary folder, which is then set as the loader's
 * cache directory. One test drives the launched app to a popup and checks that the cached image is
 * on screen. The other calls the loader directly to check ids, sizes, not-found errors and
 * release.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixledor.gta.Launcher;
import com.ixledor.gta.PushActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CustomResourceLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 30 x 40 png named name in the cache folder. */
    private String cacheFolderWith(String name) throws Exception {
        // A blank, transparent 30 x 40 image saved as name + ".png", so the loader finds it when
        // asked for name. The folder root is returned for setCacheDir.
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_ARGB), "png", new File(folder.getRoot(), name + ".png"));
        return folder.getRoot().getPath();
    }

    /**
     * Compares drawables by identity, searching depth first through every ImageView under the
     * view.
     */
    private static boolean shows(View view, Drawable drawable) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() == drawable) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), drawable)) return true;
        }
        return false;
    }

    @Test
    public void popupBannerComesFromTheCacheFolder() throws Exception {
        ActivityController<PushActivity> controller = Launcher.start();
        AppContext app = Launcher.app(controller);
        CustomResourceLoader loader = (CustomResourceLoader) app.getResourceLoader();
        loader.setCacheDir(cacheFolderWith("dialog_top_banner"));
        // Opening the free spins confirmation as a popup makes the loader read dialog_top_banner
        // from the cache folder.
        app.getNavigator().navigate(Navigator.Destination.FREE_SPINS_CONFIRMATION, 5, Navigator.Target.POPUP);
        // Relies on the banner being the first value in drawableCache.
        CustomResourceLoader.CachedDrawable banner = loader.drawableCache.values().iterator().next();
        // The cached size is the file's pixel size, 30 x 40.
        assertEquals(30, banner.size.width);
        assertEquals(40, banner.size.height);
        assertTrue(shows(controller.get().getWindow().getDecorView(), banner.drawable));
    }

    @Test
    public void overridesGetFreshIdsOthersGoToTheAppAndReleaseClears() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomResourceLoader loader = new CustomResourceLoader(activity);
        loader.setCacheDir(cacheFolderWith("h6_tinted"));
        BitmapDrawable art = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(6, 8, Bitmap.Config.ARGB_8888));
        DrawableOverrideProvider.getInstance().put("h6_art", art);
        // A non-bitmap override hides the cache file and leaves the name to the app's resources.
        DrawableOverrideProvider.getInstance().put("h6_tinted", new ColorDrawable());
        // Each lookup of an overridden name hands out a new id, yet every id still resolves to the
        // same override.
        int first = loader.getResourceId("h6_art");
        int second = loader.getResourceId("h6_art");
        assertNotEquals(first, second);
        assertSame(art, loader.getDrawable(second));
        // 8 is the height of the 6 x 8 override bitmap.
        assertEquals(8, loader.getSize(second).height);
        // A name with neither an override nor a cache file resolves to the same id that
        // Resources.getIdentifier gives.
        assertEquals(activity.getResources().getIdentifier("push_icon", "drawable", activity.getPackageName()),
                loader.getResourceId("push_icon"));
        // Both names throw Resources.NotFoundException carrying the name: one is hidden by its
        // non-bitmap override, the other exists nowhere.
        for (String missing : new String[] {"h6_tinted", "h6_nowhere"}) {
            try {
                loader.getResourceId(missing);
                fail(missing);
            } catch (Resources.NotFoundException e) {
                assertTrue(e.getMessage().contains(missing));
            }
        }
        // After release, neither id resolves to a drawable or a size.
        loader.release();
        assertNull(loader.getDrawable(first));
        assertNull(loader.getSize(second));
    }
}
