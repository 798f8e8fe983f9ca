/*
 * Two file-system helpers: an existence test that treats null as absent, and a storage root that
 * prefers the app's external storage.
 */
package app.util;

import android.content.Context;

import java.io.File;

/**
 * Files of the app.
 */
public class FileUtil {

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Directory for the app's pictures, ending in a separator: the app's external files
     * directory, or its internal one when there is no external storage.
     */
    public static String getStorageRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }
}
