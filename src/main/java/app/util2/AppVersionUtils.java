/*
 * Looks up the running app's own package info through the package manager and returns its version
 * name or build number. When the lookup throws NameNotFoundException it returns an empty string or
 * 0 instead.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version name and build number, from its manifest.
 */
public abstract class AppVersionUtils {

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getAppBuildNumber(Context context) {
        PackageInfo info = packageInfo(context);
        // getLongVersionCode puts the major version in the upper 32 bits; the int cast keeps only
        // the lower 32, the plain version code.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
