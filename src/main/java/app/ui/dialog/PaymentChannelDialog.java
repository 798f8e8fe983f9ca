/*
 * Lets the user pick one of four payment options in a bottom sheet, shown as check boxes that act
 * as a single choice. Every box click goes through onClick, which unchecks and greys all four
 * boxes. It then checks and darkens the tapped one and records its position, 0 to 3, in
 * selectedIndex. The constructor preselects a box by simulating a click, so the same path sets the
 * initial state. Confirm reports selectedIndex to the listener.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

public class PaymentChannelDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context context;
    private TextView tvCancel,tvConfirm;
    private CheckBox checkBoxFirst,checkBoxSecond,checkBoxThird,checkBoxFourth;
    private OnChannelSelectListener listener;
    /**
     * Holds 0 to 3 for the first to fourth box. It is -1 only before the first box click, which
     * the constructor always triggers.
     */
    private int selectedIndex=-1;
    private boolean hideOptions;
    public PaymentChannelDialog(Context context,int index,boolean hideOptions,String channel) {
        this.context = context;
        this.hideOptions=hideOptions;
        dialog = new Dialog(context, R.style.Transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_payment_channel);//加载布局
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//充满父布局
        params.gravity = Gravity.BOTTOM;//底部
        window.setAttributes(params);

        tvCancel=window.findViewById(R.id.btn_cancel);
        tvConfirm=window.findViewById(R.id.btn_confirm);

        checkBoxFirst=window.findViewById(R.id.checkbox_first);
        checkBoxSecond=window.findViewById(R.id.checkbox_second);
        checkBoxThird=window.findViewById(R.id.checkbox_third);
        checkBoxFourth=window.findViewById(R.id.checkbox_fourth);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        checkBoxFirst.setOnClickListener(this);
        checkBoxSecond.setOnClickListener(this);
        checkBoxThird.setOnClickListener(this);
        checkBoxFourth.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the hidden boxes' space, so the remaining options don't
        // shift position.
        if(hideOptions){
            checkBoxSecond.setVisibility(View.INVISIBLE);//隐藏
            checkBoxThird.setVisibility(View.INVISIBLE);//隐藏
        }
        // index is 1-based while selectedIndex is 0-based. For example, index 2 clicks the second
        // box and yields selectedIndex 1. Any other value, such as 0, selects the fourth box,
        // giving 3.
        if(index==1){
            checkBoxFirst.performClick();
        }else if(index==2){
            checkBoxSecond.performClick();
        }else if(index==3){
            checkBoxThird.performClick();
        }else{
            checkBoxFourth.performClick();
        }
        // The fourth option is shown only for the channel "UMPAY". TextUtils.isEmpty sends a null
        // channel to the hidden branch.
        if(!TextUtils.isEmpty(channel)&& channel.equals("UMPAY")){
            checkBoxFourth.setVisibility(View.VISIBLE);
        }else{
            checkBoxFourth.setVisibility(View.INVISIBLE);
        }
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
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.onChannelSelected(selectedIndex);
                    dismiss();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.checkbox_first:
            case R.id.checkbox_second:
            case R.id.checkbox_third:
            case R.id.checkbox_fourth:
                // The click has already toggled the box's own checked state, so all four boxes are
                // reset and the tapped one is set explicitly. This keeps exactly one box checked,
                // even when an already checked box is tapped.
                selectedIndex=-1;//默认
                checkBoxFirst.setTextAppearance(R.style.xy_gray_14);
                checkBoxSecond.setTextAppearance(R.style.xy_gray_14);
                checkBoxThird.setTextAppearance(R.style.xy_gray_14);
                checkBoxFourth.setTextAppearance(R.style.xy_gray_14);
                checkBoxFirst.setChecked(false);
                checkBoxSecond.setChecked(false);
                checkBoxThird.setChecked(false);
                checkBoxFourth.setChecked(false);

                if(v.getId()==R.id.checkbox_first){
                    selectedIndex=0;
                    checkBoxFirst.setChecked(true);
                    checkBoxFirst.setTextAppearance(R.style.xy_black_14);
                }else if(v.getId()==R.id.checkbox_second){
                    selectedIndex=1;
                    checkBoxSecond.setChecked(true);
                    checkBoxSecond.setTextAppearance(R.style.xy_black_14);
                }else if(v.getId()==R.id.checkbox_third){
                    selectedIndex=2;
                    checkBoxThird.setChecked(true);
                    checkBoxThird.setTextAppearance(R.style.xy_black_14);
                }else{
                    selectedIndex=3;
                    checkBoxFourth.setChecked(true);
                    checkBoxFourth.setTextAppearance(R.style.xy_black_14);
                }
                break;
        }
    }

    public void setOnBtnOnClickListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }
    public interface OnChannelSelectListener {
        void onChannelSelected(int selectedIndex);
    }
}
