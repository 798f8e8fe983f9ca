/*
 * Shows a centered dialog, 80% of the screen wide, with one message and two buttons, built
 * entirely in the constructor. Both buttons report to the OnPromptClickListener set through
 * setOnBtnOnClickListener and then close the dialog. setContent replaces the message text and its
 * stored copy at any time.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

import app.util.DensityUtils;

public class PromptDialog implements View.OnClickListener {

    public Context context;
    public Dialog dialog;
    public TextView messageView;
    public TextView leftButton, rightButton;
    public boolean hideLeftButton;
    public String content;

    public PromptDialog(final Context context, String content) {
        this.context = context;
        this.content = content;

        dialog = new Dialog(context, R.style.common_dialog);
        dialog.setCanceledOnTouchOutside(true);// 点击外部可退
        dialog.setCancelable(false);// 不可取消
        Window window = dialog.getWindow();
        window.setContentView(R.layout.promot_dialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Same sizing as the other centered dialogs: a 1080-pixel-wide screen gives an 864-pixel
        // window.
        lp.width = (int) (DensityUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(lp);

        messageView = (TextView) window.findViewById(R.id.tip_content);
        leftButton = (TextView) window.findViewById(R.id.button_left);
        rightButton = (TextView) window.findViewById(R.id.button_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        if (hideLeftButton) {
            leftButton.setVisibility(View.GONE);
        }

        messageView.setText(content);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Updates both the field and the visible text, so the message can change while the dialog is
     * showing.
     */
    public void setContent(String content) {
        this.content = content;
        messageView.setText(content);
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_left:
                // Without a listener a click neither calls back nor closes the dialog.
                if (null != btnListener) {
                    btnListener.onLeftClick(v);
                    dismiss();
                }
                break;

            case R.id.button_right:
                if (null != btnListener) {
                    btnListener.onRightClick(v);
                    dismiss();
                }
                break;
        }
    }


    public interface OnPromptClickListener {

        void onRightClick(View view);

        void onLeftClick(View view);
    }

    public OnPromptClickListener btnListener;

    public void setOnBtnOnClickListener(OnPromptClickListener onPromptClickListener) {
        this.btnListener = onPromptClickListener;
    }
}
