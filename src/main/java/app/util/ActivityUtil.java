/*
 * Toggles the full-screen flag on an activity's window.
 */
package app.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window set-up of a screen.
 */
public class ActivityUtil {

    /** Shows the screen full screen (no status bar) when {@code fullScreen}, otherwise normally. */
    public static void setWindowStyle(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Clearing the flag in the else branch lets the same call undo an earlier full-screen
            // setting.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
