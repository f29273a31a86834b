/*
 * Checks device-info helpers under Robolectric: the version saved at app start, the markers for an
 * unreadable package, zero safe-area insets, and where the ad id is stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.ixledor.gta.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App version, safe-area insets, ad id cache. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void appStartSavesTheVersionCode() {
        AppContext app = Launcher.app(Launcher.start());
        // 234 is the version code the launched app records, and the version name is expected to be
        // "1.0.234".
        assertEquals(234, app.getVersionInfo().getCurrentAppVersion());
        assertEquals("1.0.234", new AppVersionProvider(app.getContext()).getVersionName());
    }

    @Test
    public void unknownPackageGivesMarkers() {
        // Reporting a package that does not exist makes the version lookup fail; the provider then
        // returns "?" and -1 instead of throwing.
        AppVersionProvider provider = new AppVersionProvider(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "no.such.app";
            }
        });
        assertEquals("?", provider.getVersionName());
        assertEquals(-1, provider.getVersionCode());
    }

    @Test
    public void insetsAreZeroFromApi28() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The insets read the activity through the supplier. For a plain activity all four are
        // expected to be zero.
        SafeAreaInsets insets = new SafeAreaInsets(() -> activity, new DisplayInfo(activity));
        assertEquals(0f, insets.getLeftInset(), 0);
        assertEquals(0f, insets.getRightInset(), 0);
        assertEquals(0f, insets.getTopInset(), 0);
        assertEquals(0f, insets.getBottomInset(), 0);
    }

    @Test
    public void adIdIsSavedUnderCachedAdId() {
        // AdIdCache takes no context, yet the id is expected in the application's "app_prefs" file
        // under "cached_ad_id".
        new AdIdCache().saveAdId("ad-1");
        assertEquals("ad-1", RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .getString("cached_ad_id", null));
    }
}
