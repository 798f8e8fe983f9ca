/*
 * Shows a full-width sheet pinned to the bottom of the screen, with two action buttons and a
 * cancel button taken from one layout. The constructor builds and lays out the window and wires
 * all three buttons to this object's onClick. onClick routes by view id: the two actions call the
 * registered OnActionClickListener and then close the dialog, while cancel only closes it. Callers
 * build it, register a listener, then call show().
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

/**
 * 底部弹出的操作选择对话框
 */

public class BottomActionDialog implements View.OnClickListener {

    public Context context;
    public Dialog dialog;
    public TextView firstButton, secondButton;
    public TextView cancelButton;

    public BottomActionDialog(final Context context) {

        this.context = context;
        dialog = new Dialog(context, R.style.common_dialog);
        dialog.setCanceledOnTouchOutside(true);// 点击外部可退
        dialog.setCancelable(true);// 可取消
        // 设置Content前设定
        Window window = dialog.getWindow();
        window.setContentView(R.layout.bottom_action_dialog);
        // 设置Content后设定
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT with BOTTOM gravity makes the window span the screen width and sit on its
        // bottom edge; the changed attributes only take effect once they are passed back through
        // setAttributes below.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);

        firstButton = (TextView) window.findViewById(R.id.first);
        secondButton = (TextView) window.findViewById(R.id.second);
        cancelButton = (TextView) window.findViewById(R.id.cancel);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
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

            case R.id.first:
                // With no listener registered, the action buttons do nothing and the dialog stays
                // open; only cancel, an outside touch or back closes it then.
                if (null != btnListener) {

                    btnListener.onFirstClick(v);
                    dismiss();
                }
                break;

            case R.id.second:
                if (null != btnListener) {

                    btnListener.onSecondClick(v);
                    dismiss();
                }
                break;

            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public OnActionClickListener btnListener;

    public interface OnActionClickListener {

        void onFirstClick(View v);

        void onSecondClick(View v);
    }

    public void setOnBtnOnClickListener(OnActionClickListener onActionClickListener) {

        this.btnListener = onActionClickListener;
    }

}
