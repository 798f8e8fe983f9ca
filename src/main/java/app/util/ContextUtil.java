/*
 * Tells whether a context can still be used for UI work. Only an Activity, or a wrapper whose
 * direct base is an Activity, can count as dead. Every other context is treated as alive.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextUtil {
    public static boolean isContextAlive(Context context){
        if (context instanceof Activity) {
            return !isActivityFinished((Activity) context);
        }
        // Unwraps only one level; a wrapper around another wrapper falls through to the true
        // result.
        if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = ((ContextWrapper)context);
            if (wrapper.getBaseContext() instanceof Activity) {
                return !isActivityFinished((Activity) wrapper.getBaseContext());
            }
        }
        // Application and service contexts reach here, since they have no activity that could be
        // finishing.
        return true;
    }
    public static boolean isActivityFinished(Activity activity){
        // Null counts as finished, so isContextAlive never reports a missing activity as usable.
        if (activity == null) {
            return true;
        }
        return activity.isFinishing() || activity.isDestroyed();

    }

}
