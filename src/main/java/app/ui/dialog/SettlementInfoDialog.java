/*
 * Shows a centred, fixed-text notice at 80% of the screen width, closed by its confirm button. The
 * constructor builds the whole dialog, fills the message view with HTML-formatted text, and
 * registers this object as the button's click handler. Callers only construct it and call show().
 * dismiss() and show() are thin wrappers over the dialog.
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

public class SettlementInfoDialog implements View.OnClickListener {
    //显示一个消息说明
    public String message;
    public Context context;

    public Dialog dialog;
    //组件
    public TextView confirmButton;
    public TextView messageView;

    /**
     * Everything is built eagerly here, so show() just displays the prepared dialog.
     */
    public SettlementInfoDialog(Context context) {
        this.context = context;

        //初始化变量
        this.message = message;
        //创建dialog
        dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        // This call comes after setCanceledOnTouchOutside, so the back key does not cancel the
        // dialog; the confirm button dismisses it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_settlement_info);

        //修改宽度
        WindowManager.LayoutParams params = window.getAttributes();
        // With a 1080 px wide screen this gives (int)(1080 × 0.8) = 864 px; the height is left as
        // the window attributes already had it.
        params.width = (int) (DensityUtils.getScreenWidth(context) * 0.8f);
        window.setAttributes(params);

        //获得对话框中元素
        messageView = window.findViewById(R.id.info_message);
        confirmButton = window.findViewById(R.id.btn_confirm);

        //设置点击事件
        confirmButton.setOnClickListener(this);

        //设置消息
        messageView.setText(message);
        // This HTML text replaces whatever the previous setText put in the view, so the fixed
        // content is what appears.
        messageView.setText(Html.fromHtml("<strong><font color='#333333'>\u72ec\u7acb\u7ed3\u7b97\u5206\u5e97\uff1a</font></strong><font color=\'#333333\'>\u5206\u516c\u53f8\u3001\u8fde\u9501\u5e97\u7b49\u5f62\u5f0f\uff0c\u62e5\u6709\u5b8c\u5168\u72ec\u7acb\u7684\u5546\u6237\u8d44\u6599\u548c\u7ed3\u7b97\u8d26\u6237\uff0c\u4ea4\u6613\u5355\u72ec\u7ed3\u7b97\u3002</font></b><br>"+
                "</b><br><strong><font color='#333333'>\u5408\u5e76\u7ed3\u7b97\u5206\u5e97\uff1a</font></strong><font color=\'#333333\'>\u5206\u516c\u53f8\u3001\u8fde\u9501\u5e97\u7b49\u5f62\u5f0f\uff0c\u4f7f\u7528\u4e3b\u5e97\u7684\u5546\u6237\u8d44\u6599\u548c\u7ed3\u7b97\u8d26\u6237\uff0c\u4ea4\u6613\u7ed3\u7b97\u81f3\u4e3b\u5e97\u7684\u94f6\u884c\u5361\u5185\u3002</font>"));

    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 显示对话框
     */
    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is registered with this handler, and it simply closes the
        // dialog.
        switch (v.getId()) {
            case R.id.btn_confirm:
                dismiss();
                break;
        }
    }

}
