/*
 * Returns a directory path for camera output, ending in a separator, and creates the directory if
 * it is missing: on Android 10 and later a Media folder under the app's external files directory,
 * before that DCIM/Camera on shared storage.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class CameraDirUtils {

    public static String getCameraDir(Context context) {

        String pathStr;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            pathStr = context.getExternalFilesDir("") + File.separator + "Media" + File.separator;

        } else {

            pathStr = Environment.getExternalStorageDirectory() + File.separator +
                    Environment.DIRECTORY_DCIM + File.separator +
                    "Camera" + File.separator;

        }

        File pathFile = new File(pathStr);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        return pathStr;
    }

}
