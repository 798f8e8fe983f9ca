/*
 * Offers two mutually exclusive sort choices in a bottom sheet and reports the chosen index on
 * confirm. The two checkboxes act as a radio pair: each tap clears both, then checks and styles
 * the tapped one, and stores 0 or 1 in selectedIndex. The confirm button passes selectedIndex, or
 * -1 if nothing was tapped, to the OnSelectListener. The cancel button just closes the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

public class SortDialog implements View.OnClickListener {

    public Context context;
    public Dialog dialog;
    //选项选中下标
    public int selectedIndex = -1;
    //监听
    public SortDialog.OnSelectListener listener;
    public CheckBox firstCheckBox;
    public CheckBox secondCheckBox;
    public TextView confirmButton;  // 确认按钮
    public TextView cancelButton;//取消按钮

    /**
     * Creates a full-width dialog pinned to the bottom and registers this object as the click
     * handler for both buttons and both checkboxes, so every interaction goes through onClick.
     */
    public SortDialog(Context context) {
        this.context = context;

        dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_sort);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置弹窗出现于底部中央
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        cancelButton = window.findViewById(R.id.btn_cancel);
        confirmButton = window.findViewById(R.id.btn_confirm_sort);
        //获取两个单选框
        firstCheckBox = window.findViewById(R.id.checkbox_first_sort);
        secondCheckBox = window.findViewById(R.id.checkbox_second_sort);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Checkboxes get click listeners rather than checked-change listeners, so only user taps
        // reach onClick and the programmatic setChecked calls below do not re-enter it.
        firstCheckBox.setOnClickListener(this);
        secondCheckBox.setOnClickListener(this);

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
        switch (v.getId()) {
            case R.id.checkbox_first_sort:
            case R.id.checkbox_second_sort:
                //首先将全部checkbox的字体设置为普通
                selectedIndex = -1;
                // setTextAppearance(int) is the API 23 overload, so this code needs that level at
                // runtime.
                firstCheckBox.setTextAppearance(R.style.ckbox_normal);
                secondCheckBox.setTextAppearance(R.style.ckbox_normal);
                firstCheckBox.setChecked(false);
                secondCheckBox.setChecked(false);

                //接着对点击的checkbox修改颜色与字体
                if (v.getId() == R.id.checkbox_first_sort) {
                    // Tapping the first box gives index 0 with the highlighted style; the second
                    // box gives index 1.
                    selectedIndex = 0;
                    firstCheckBox.setTextAppearance(R.style.ckbox_good);
                    firstCheckBox.setChecked(true);
                } else if (v.getId() == R.id.checkbox_second_sort) {
                    selectedIndex = 1;
                    secondCheckBox.setChecked(true);
                    secondCheckBox.setTextAppearance(R.style.ckbox_good);
                }
                break;
            case R.id.btn_confirm_sort:
                //点击确认，对外提供选中的下标（未选中时为-1）
                if (listener != null) {
                    // If neither box was tapped, the listener receives -1; without a listener,
                    // tapping confirm neither reports nor closes.
                    listener.onSelected(selectedIndex);
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                //点击取消，关闭对话框
                dismiss();
            default:
                break;
        }
    }

    /**
     * 对外公布设置监听器的方法
     */
    public void setOnBtnOnClickListener(SortDialog.OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 选中结果返回
     */
    public interface OnSelectListener {
        /**
         * Receives 0 for the first option, 1 for the second, or -1 when none was chosen.
         */
        void onSelected(int result);
    }

}
