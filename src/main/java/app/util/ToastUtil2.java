/*
 * A single static method checks its input, moves itself to the main thread when needed, and shows
 * the toast there.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Plain short toast for a message, shown with the given context (the styled toasts with a type
 * are in {@link ToastUtil}).
 */
public class ToastUtil2 {

    /**
     * Shows {@code msg} as a short toast; a null context or an empty message shows nothing.
     * Called off the main thread, it posts the same call to the main thread.
     */
    public static void showToast(Context context, String msg) {
        if (context == null || msg == null || msg.isEmpty()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // On the main thread the posted call passes the thread check and shows the toast; the
            // context is held until then.
            new Handler(Looper.getMainLooper()).post(() -> showToast(context, msg));
            return;
        }
        // The application context is preferred so that the toast keeps no activity alive; when it
        // is null, the given context is used.
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                msg, Toast.LENGTH_SHORT).show();
    }
}
