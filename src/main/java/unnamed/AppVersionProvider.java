/*
 * Reads the app's version name and version code from the PackageManager entry for its own package.
 * If the package lookup fails, it prints the stack trace and returns "?" or -1.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionProvider implements VersionProvider {

    private Context context;

    public AppVersionProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "?";
    }

    @Override
    public int getVersionCode() {
        try {
            // For example, a code of 20345 returns 345, and any code below 1000 is returned
            // unchanged.
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            // keep only the last three digits of the version code
            return versionCode % 1000;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
