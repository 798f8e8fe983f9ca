/*
 * Gets the clipboard service through App's stored context, so it relies on App.onCreate having
 * run.
 */
package app.util.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.obvetor.zhongfu.wst.app.App;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardHelper {

    /** Puts the text on the clipboard; false when there is no clipboard service. */
    public static boolean copy(String text) {
        ClipboardManager cm = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        // Null text is copied as an empty string, under the clip label "text".
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        return true;
    }
}
