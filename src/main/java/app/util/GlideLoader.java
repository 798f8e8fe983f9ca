/*
 * Every public load checks gone() first, then builds one Glide request. Remote loads use normal
 * caching, with one drawable as both placeholder and error image; local loads bypass both caches.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvetor.zhongfu.wst.R;

/**
 * Loads pictures (server URLs or local files) into image views through Glide.
 */
public class GlideLoader {

    private static boolean gone(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Glide refuses loads for a destroyed activity, so finishing or destroyed activities
            // are skipped silently. Any other non-null context, such as the application, always
            // passes.
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /** Loads a picture, showing the default placeholder until it arrives and if it fails. */
    public static void loadImageWithDefaultPlaceholder(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholder(context, url, imageView, R.drawable.ic_image_placeholder);
    }

    /** Loads a picture with the given placeholder (also shown when it fails). */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholder) {
        if (gone(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Loads a local file without caching, so a photo taken again to the same path shows anew.
     */
    public static void loadLocalImage(Context context, String path, ImageView imageView) {
        if (gone(context) || imageView == null) {
            return;
        }
        // Skipping the memory cache and storing nothing on disk means every call decodes the file
        // again. This load sets no error drawable.
        Glide.with(context).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ic_image_placeholder).into(imageView);
    }
}
