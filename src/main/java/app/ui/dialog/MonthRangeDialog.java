/*
 * Lets the user pick a start and an end month in two MonthPicker views shown in a bottom-anchored
 * dialog and returns them as "yyyyMM" strings. onCreate inflates the layout, places the window and
 * then calls initPickers, which needs the inflated views, so the picker fields stay null until the
 * dialog is first shown. Confirming checks that the start month is not after the end month before
 * handing both strings to the OnRangeConfirmListener and closing.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.dialog.MonthPicker;

import app.util.DateUtils2;
import app.util.Logger;
import app.util.ToastUtil2;

/**
 * 月份范围选择
 */

public class MonthRangeDialog extends Dialog implements View.OnClickListener {

    public String createTime;
    public MonthPicker startPicker,endPicker;

    public MonthRangeDialog(Context context, String createTime,int style) {
        super(context, style);
        this.createTime = createTime;
    }

    public final void initPickers() {
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        startPicker = (MonthPicker) findViewById(R.id.picker_start);
        endPicker = (MonthPicker) findViewById(R.id.picker_end);

        // FOCUS_BLOCK_DESCENDANTS stops the pickers' child views from receiving focus.
        startPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        endPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Each picker is bounded in its own try block, so a failure on the start picker still lets
        // the end picker be set up; within a block, an exception from setMinDate skips setMaxDate.
        // The lower bound is createTime when it is non-empty, and the upper bound is today,
        // formatted and parsed back to milliseconds.
        try {
            Logger.log("createTime="+createTime);
            if(!TextUtils.isEmpty(createTime))
            startPicker.setMinDate(DateUtils2.toMillis(createTime));
            startPicker.setMaxDate(DateUtils2.toMillis(DateUtils2.formatDate(DateUtils2.currentDateTime())));//设置当前时间之前
        }catch (Exception e){
            e.printStackTrace();
            Logger.log("eee="+e);
        }
        try {
           if(!TextUtils.isEmpty(createTime))
            endPicker.setMinDate(DateUtils2.toMillis(createTime));
            endPicker.setMaxDate(DateUtils2.toMillis(DateUtils2.formatDate(DateUtils2.currentDateTime())));//设置当前时间之前
        }catch (Exception e){
            e.printStackTrace();
            Logger.log("eee2="+e);
        }


    }




    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_confirm:
                // Year plus a zero-padded one-based month: year 2021 with getMonth() 2 gives
                // "202103". As ints these compare in calendar order, so 202012 is less than
                // 202101.
                String startTime = String.format("%d%02d", startPicker.getYear(), startPicker.getMonth() + 1);
                String endTime = String.format("%d%02d", endPicker.getYear(), endPicker.getMonth() + 1);
                int startTimeInt=Integer.parseInt(startTime.replaceAll("-",""));
                int endTimeInt=Integer.parseInt(endTime.replaceAll("-",""));
                // Equal months pass; a start after the end shows a toast and returns, leaving the
                // dialog open.
                if(startTimeInt>endTimeInt){
                    ToastUtil2.showToast(App.getContext(),"开始时间不能大于结束时间！");
                    return;
                }
                if (null != btnListener) {
                    btnListener.onConfirm(v, startTime, endTime);
                    dismiss();
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_month_range);

        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);

        initPickers();

    }

    public OnRangeConfirmListener btnListener;

    public interface OnRangeConfirmListener {

        void onConfirm(View view, String startTime,String endTime);
    }

    public void setOnBtnOnClickListener(OnRangeConfirmListener onRangeConfirmListener) {

        this.btnListener = onRangeConfirmListener;
    }


}
