package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Plain short toast for a message, shown with the given context (the styled toasts with a type
 * are in {@link ToastUtil}).
 */
public class ToastUtil2 {

    /**
     * Shows {@code msg} as a short toast; a null context or an empty message shows nothing.
     */
    public static void showToast(Context context, String msg) {
        if (context == null || msg == null || msg.isEmpty()) {
            return;
        }
        Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                msg, Toast.LENGTH_SHORT).show();
    }
}
