package skin.support.utils;

import android.content.Context;

import java.io.File;

/** Stand-in for Android-skin-support's SkinFileUtils (not served). */
public final class SkinFileUtils {

    private SkinFileUtils() {
    }

    /** The directory skin files are kept in ("skins" in the app's cache), made if missing. */
    public static String getSkinDir(Context context) {
        File dir = new File(context.getCacheDir(), "skins");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
