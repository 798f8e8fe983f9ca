/*
 * Shows a two-option menu pinned to the bottom of the screen at full width. The constructor builds
 * the dialog and wires both option rows to this object's click handler. Callers register an
 * OptionClickListener, then call show(). A tap on an option is forwarded to the listener, and then
 * the dialog closes.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.obvetor.zhongfu.wst.R;

/**
 * 底部Menu对话框
 */

public class BottomMenuDialog implements View.OnClickListener {

    public Context context;
    //选项接口
    public OptionClickListener listener;
    //对话框
    public Dialog dialog;
    //对话框的布局组件
    public LinearLayout firstOption;
    public LinearLayout secondOption;


    public BottomMenuDialog(Context context) {
        //创建dialog
        this.context = context;
        // The dialog inflates its content from the layout here, so the later findViewById calls
        // must find both option rows in that layout, or the setOnClickListener calls fail.
        dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_bottom_menu);

        WindowManager.LayoutParams params = window.getAttributes();
        // Full width combined with bottom gravity makes the menu span the screen edge to edge
        // along the bottom.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置弹窗出现于底部中央
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        //获取选项布局
        firstOption = window.findViewById(R.id.ll_first_option_menu);
        secondOption = window.findViewById(R.id.ll_second_option_menu);

        //设置监听
        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);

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
        // Dispatches on the id of the tapped row; ids other than the two option rows are ignored.
        switch (v.getId()) {
            case R.id.ll_first_option_menu:
                // With no listener set, the tap does nothing and the dialog stays open; it closes
                // only after the listener has run.
                if (listener != null) {
                    listener.onFirstOption(v);
                    dismiss();
                }
                break;
            case R.id.ll_second_option_menu:
                if (listener != null) {
                    listener.onSecondOption(v);
                    dismiss();
                }
                break;
        }
    }

    /**
     * 对外公布设置监听器的方法
     */
    public void setOnBtnOnClickListener(OptionClickListener listener) {
        // Replaces any earlier listener; it can be set before or after show(), since it is read on
        // each tap.
        this.listener = listener;
    }

    /**
     * 选项点击回调
     */
    public interface OptionClickListener {

        /**
         * 第一选项
         */
        void onFirstOption(View v);

        /**
         * 第二选项
         */
        void onSecondOption(View v);

    }

}
