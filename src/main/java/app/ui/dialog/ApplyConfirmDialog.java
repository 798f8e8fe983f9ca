/*
 * Asks the user to confirm submitting an activity sign-up for the given operator name, in a dialog
 * 80% of the screen wide. Confirm notifies the optional OnConfirmListener with the tapped view and
 * then closes, and the dismiss button just closes.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

import app.util.DensityUtils;

public class ApplyConfirmDialog implements View.OnClickListener {
    private Dialog dialog;
    private String message;
    private Context context;
    private TextView tvMessage,tvConfirm,tvCancel;
    private OnConfirmListener listener;

    public ApplyConfirmDialog(Context context, String operName) {
        this.context = context;
        this.message = message;
        dialog = new Dialog(context, R.style.Transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_apply_confirm);//加载布局
        WindowManager.LayoutParams params = window.getAttributes();
        // Truncated to an int, so a 1080-pixel-wide screen gives 864.
        params.width = (int) (DensityUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(params);
        tvMessage = window.findViewById(R.id.tv_message);
        tvConfirm=window.findViewById(R.id.btn_primary);
        tvCancel=window.findViewById(R.id.btn_dismiss);

        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        tvMessage.setText(message);

        // operName is placed in a red font tag between two dark-gray fragments. Html.fromHtml
        // turns the markup into styled text, which replaces the text set just above.
        String htmlStr ="<font color='#333333'>确定为</font><font color='#ff3434'>"+operName+"</font><font color='#333333'>提交活动报名申请？</font>";
        tvMessage.setText(Html.fromHtml(htmlStr));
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
            case R.id.btn_primary:
                if (listener != null) {
                    listener.onConfirm(v);
                }
                // Runs whether or not a listener is set, so confirm always closes the dialog.
                dismiss();
                break;
            case R.id.btn_dismiss:
                dismiss();
                break;
        }
    }

    public void setOnBtnOnClickListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(View view);
    }
}
