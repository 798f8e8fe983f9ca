/*
 * Reads the app's own package information from the package manager.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public class AppInfoUtils {

    /** The app's version name (e.g. {@code 1.2.3}); "" when it can't be read. */
    public static String getVersionName(Context context) {
        try {
            // Flags of 0 are enough because only versionName is read, and a null name becomes ""
            // so callers never receive null.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
