/*
 * Builds a title-less dialog from a layout once and reuses it. Each show call swaps the text and
 * opens the window only when it is not already up, so repeated calls update the line instead of
 * stacking dialogs.
 */
package com.obvetor.zhongfu.wst.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

/**
 * The modal spinner the base activity and fragment show while a request runs, with an optional
 * line of text under it. It cannot be cancelled by the user; the screen hides it.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.loading_message);
    }

    /** Shows the dialog with the given text (the text line is hidden when it is empty). */
    public void show(String message) {
        messageView.setText(message);
        // Null or empty text collapses the line with GONE, so the spinner sits alone.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        if (!isShowing()) {
            show();
        }
    }
}
