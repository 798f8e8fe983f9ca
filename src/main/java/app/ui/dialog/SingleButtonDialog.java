/*
 * Shows a centered, 80%-wide dialog in the TopDialog style with a title, a centered message and a
 * single confirm button. The confirm button calls the registered OnConfirmClickListener and then
 * closes the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

import app.util.DensityUtils;

public class SingleButtonDialog implements View.OnClickListener {
    public Dialog dialog;
    public TextView titleView;
    public TextView messageView;
    public TextView confirmButton;
    public OnConfirmClickListener btnListener;
    public SingleButtonDialog(final Context context, String title, String message) {
        dialog = new Dialog(context, R.style.TopDialog);
        // No setCancelable call follows, so the Dialog default applies and both outside touches
        // and back close it.
        dialog.setCanceledOnTouchOutside(true);// 点击外部可退
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_single);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (DensityUtils.getScreenWidth(context) * 0.8f);
        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);
        // findViewById here is generic, so no cast to TextView is written.
        titleView = window.findViewById(R.id.tip_title);
        messageView = window.findViewById(R.id.tip_content);
        confirmButton = window.findViewById(R.id.button_right);
        confirmButton.setOnClickListener(this);
        titleView.setText(title);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_right:
                // With no listener set, confirm does nothing; the dialog then closes only by an
                // outside touch, back or dismiss().
                if (null != btnListener) {
                    btnListener.onConfirmClick(v);
                    dismiss();
                }
                break;
        }
    }
    public interface OnConfirmClickListener {
        void onConfirmClick(View view);
    }
    public void setOnBtnOnClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.btnListener = onConfirmClickListener;
    }

}
