/*
 * openAppSettings builds an intent for the system settings page scoped to this package.
 * getPathFromIntent resolves an album result: a plain file path passes through, and any other URI
 * is streamed into a new file in the cache directory.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the app's page in the system settings (where a permission that was refused for good can
 * be granted), and reads the file of a picture picked from the album.
 */
public class AppSettingsOpener {

    public static void openAppSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // The context may not be an activity, and starting an activity from any other context
        // without a new task throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Path of the picture an album pick returned: a file URI gives its path; a content URI is
     * copied into the cache directory and the copy's path is returned. Null when none can be read.
     */
    public static String getPathFromIntent(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // A time-stamped name keeps earlier picks from being overwritten; the .jpg suffix is used
        // whatever the content actually is.
        File out = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies 8 KB at a time until read reports the end of the stream with -1.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            // Any exception while opening or copying is logged and turned into a null result.
            Logger.error("getPathFromIntent: " + e);
            return null;
        }
    }
}
