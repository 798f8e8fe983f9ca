/*
 * previewImage wraps one URL in a one-item list for the ImagePreview viewer. saveToGallery names
 * the file by the current time and passes it to saveBitmap. saveBitmap picks the external pictures
 * folder, or the internal files folder, writes a full-quality JPEG, asks the media scanner to
 * index it and returns the path. viewToBitmap renders a view's current drawing into an ARGB_8888
 * bitmap.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.bean.ImageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of the onboarding and sharing screens: full-screen preview, saving a bitmap as a JPEG
 * in the app's picture folder (announced to the gallery), and drawing a view into a bitmap.
 */
public class BitmapUtils {

    /** Shows the picture (URL or local path) full screen in the app's picture viewer. */
    public static void previewImage(String url, Context context) {
        if (context == null || url == null) {
            return;
        }
        ImageInfo info = new ImageInfo();
        info.setOriginUrl(url);
        List<ImageInfo> list = new ArrayList<>();
        list.add(info);
        ImagePreview.getInstance().setContext(context).setImageInfoList(list)
                .setLoadStrategy(ImagePreview.LoadStrategy.Auto).start();
    }

    /**
     * Saves the bitmap as {@code name.jpg} in the app's picture folder, replacing an older file
     * of that name, and tells the gallery. Returns the file's path, or null when it can't be written.
     */
    public static String saveBitmap(Bitmap bitmap, String name, Context context) {
        if (bitmap == null || context == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name + ".jpg");
        // FileOutputStream truncates an existing file, so a second save under the same name
        // replaces the first.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; JPEG stores no alpha, so transparent pixels
            // do not survive.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Logger.error("saveBitmap: " + e);
            return null;
        }
        // The scan broadcast is sent only after the stream has been closed, so the scanner reads
        // the complete file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }

    /** Saves the bitmap under a time-stamped name; true when it was written. */
    public static boolean saveToGallery(Bitmap bitmap, Context context) {
        return saveBitmap(bitmap, "wst_" + System.currentTimeMillis(), context) != null;
    }

    /** Draws a laid-out view into a new bitmap of its size. */
    public static Bitmap viewToBitmap(View view) {
        // createBitmap rejects a zero width or height, so a view that has not been measured gives
        // a 1×1 bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
