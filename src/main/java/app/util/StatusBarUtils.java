/*
 * Both methods work on the activity's window and decor view, reading the current system UI flags
 * and adding to them so that other flags stay set. Call setStatusBarTransparent first to let the
 * layout run under the bar, then setStatusBarMode to pick the icon colour. The mode call sets the
 * bar colour again.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar set-up of the screens: a transparent bar that the layout draws under, and the
 * colour of its icons and text.
 */
public class StatusBarUtils {

    /**
     * Makes the status bar transparent and lets the content extend under it.
     */
    public static void setStatusBarTransparent(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag would lay its own tint over the bar and stop setStatusBarColor from
        // having any effect, so it is dropped and the window draws the bar background itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the layout start at the top of the screen; LAYOUT_STABLE keeps
        // the insets the same when system bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Sets the status bar mode: {@code darkText} shows dark icons and text (for light title
     * bars), otherwise light ones; {@code transparent} keeps the bar transparent, otherwise it
     * gets a solid white or black background behind the icons.
     */
    public static void setStatusBarMode(Activity activity, boolean darkText, boolean transparent) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light status bar flag exists from API 23; below that the flags are written back
        // unchanged and only the bar colour changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        // Example: darkText true with transparent false gives a white bar with dark icons;
        // darkText false with transparent false gives a black bar with light icons.
        window.setStatusBarColor(transparent ? Color.TRANSPARENT : (darkText ? Color.WHITE : Color.BLACK));
    }
}
