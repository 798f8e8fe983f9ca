/*
 * Round-trips a set of filters through its own intent. initView copies the incoming extras into
 * fields and check boxes, onClick edits them, and commit writes every filter back into that same
 * intent before finishing. The range and entry state live in fields and are drawn by showTime and
 * showEntryState, so each change to them must be followed by the matching call. The stage boxes
 * keep their state only in the views and are read back at commit.
 */
package com.obvetor.zhongfu.wst.ui.activity.income;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import java.util.ArrayList;

import app.ui.dialog.CalendarRangeDialog;
import app.util.DateUtils2;
import app.util.SpUtils;
import app.util.StatusBarUtils;

/**
 * The merchant-compliance filter: merchant, order number, assessment stages (btn1 "all" = stage
 * 0, btn2-btn4 stages 1-3), entry state (btn5-btn7: any, not yet, credited) and the date range
 * the standard was reached in. It starts from the filters it is given and hands them all back
 * under result code 101 (the activity policy as it came in).
 */
public class MerchantcomplianceScreeningActivity extends BaseActivity<Object, BasePresenter<Object>> {

    public TitlebarView titlebarView;
    public EditText editFullname;
    public EditText orderSerialNumber;
    public CheckBox btn1;
    public CheckBox btn2;
    public CheckBox btn3;
    public CheckBox btn4;
    public CheckBox btn5;
    public CheckBox btn6;
    public CheckBox btn7;
    public TextView time;
    public TextView reset;
    public TextView commit;

    /**
     * Start and end of the chosen range as strings, null when no range is set.
     */
    public String reachStandardTimeStart;
    public String reachStandardTimeEnd;
    /**
     * -1, 0 or 1 as picked by btn5, btn6 or btn7; also -1 when the caller sent none.
     */
    public int entryState = -1;
    /**
     * Kept in a field so the callback lambda can dismiss the dialog that called it.
     */
    public CalendarRangeDialog dateRangeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchantcompliance_screening;
    }

    @Override
    public BasePresenter<Object> createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        titlebarView = findViewById(R.id.title);
        editFullname = findViewById(R.id.edit_fullname);
        orderSerialNumber = findViewById(R.id.et_order_serial_number);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);
        btn4 = findViewById(R.id.btn4);
        btn5 = findViewById(R.id.btn5);
        btn6 = findViewById(R.id.btn6);
        btn7 = findViewById(R.id.btn7);
        time = findViewById(R.id.time);
        btn1.setOnClickListener(this::onClick);
        btn2.setOnClickListener(this::onClick);
        btn3.setOnClickListener(this::onClick);
        btn4.setOnClickListener(this::onClick);
        btn5.setOnClickListener(this::onClick);
        btn6.setOnClickListener(this::onClick);
        btn7.setOnClickListener(this::onClick);
        time.setOnClickListener(this::onClick);
        reset = findViewById(R.id.reset);
        reset.setOnClickListener(this::onClick);
        commit = findViewById(R.id.commit);
        commit.setOnClickListener(this::onClick);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setTitle("筛选");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        Intent intent = getIntent();
        editFullname.setText(intent.getStringExtra("merchantInfo"));
        orderSerialNumber.setText(intent.getStringExtra("orderNo"));
        reachStandardTimeStart = intent.getStringExtra("reachStandardTimeStart");
        reachStandardTimeEnd = intent.getStringExtra("reachStandardTimeEnd");
        showTime();
        entryState = intent.getIntExtra("entryState", -1);
        showEntryState();
        // A missing list, an empty one, or the [0] that commit sends for "all" leaves btn2-btn4
        // unchecked, and btn1 is then checked. Values other than 1-3 are ignored.
        ArrayList<Integer> stages = (ArrayList<Integer>) intent.getSerializableExtra("assessStages");
        btn2.setChecked(stages != null && stages.contains(1));
        btn3.setChecked(stages != null && stages.contains(2));
        btn4.setChecked(stages != null && stages.contains(3));
        btn1.setChecked(!btn2.isChecked() && !btn3.isChecked() && !btn4.isChecked());
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn1) {
            // Tapping btn1 has already toggled it, so a tap on a checked btn1 first unchecks it.
            // Setting it true here keeps "all" on and clears the three stages.
            btn1.setChecked(true);
            btn2.setChecked(false);
            btn3.setChecked(false);
            btn4.setChecked(false);
        } else if (id == R.id.btn2 || id == R.id.btn3 || id == R.id.btn4) {
            // The tapped box is already toggled when this runs, so btn1 follows the new state:
            // unchecking the last of btn2-btn4 turns "all" back on, and checking any of them turns
            // it off.
            btn1.setChecked(!btn2.isChecked() && !btn3.isChecked() && !btn4.isChecked());
        } else if (id == R.id.btn5 || id == R.id.btn6 || id == R.id.btn7) {
            // btn5 gives -1, btn6 gives 0, btn7 gives 1. showEntryState then rechecks exactly one
            // box, so a tap on the box already checked leaves it checked, as in a radio group.
            entryState = id == R.id.btn5 ? -1 : id == R.id.btn6 ? 0 : 1;
            showEntryState();
        } else if (id == R.id.time) {
            // The dialog opens on the current range and also receives the "register" value from
            // SpUtils, passed through DateUtils2.formatDate.
            dateRangeDialog = new CalendarRangeDialog(activity, reachStandardTimeStart, reachStandardTimeEnd,
                    DateUtils2.formatDate(SpUtils.getString("register")), false, R.style.Theme_CalendarRangeDialog);
            // A picked range replaces both ends together, is drawn, and closes the dialog.
            dateRangeDialog.onOnclickListener((start, end) -> {
                reachStandardTimeStart = start;
                reachStandardTimeEnd = end;
                showTime();
                dateRangeDialog.dismiss();
            });
            dateRangeDialog.show();
        } else if (id == R.id.reset) {
            editFullname.setText("");
            orderSerialNumber.setText("");
            reachStandardTimeStart = null;
            reachStandardTimeEnd = null;
            showTime();
            entryState = -1;
            showEntryState();
            // Going through onClick with btn1 resets the stage boxes exactly as a tap on "all"
            // does. Reset does not finish the screen; the cleared filters are returned only by
            // commit.
            onClick(btn1);
        } else if (id == R.id.commit) {
            ArrayList<Integer> stages = new ArrayList<>();
            CheckBox[] stageBoxes = {btn2, btn3, btn4};
            for (int i = 0; i < stageBoxes.length; i++) {
                if (stageBoxes[i].isChecked()) {
                    // Box index i gives stage i+1, e.g. btn2 and btn4 checked give [1, 3].
                    stages.add(i + 1);
                }
            }
            if (stages.isEmpty()) {
                // With no stage picked the list is [0], which stands for all stages.
                stages.add(0);
            }
            // The incoming intent is reused, so extras this screen does not edit go back
            // unchanged. Cleared text fields go back as empty strings, not null.
            Intent intent = getIntent();
            intent.putExtra("merchantInfo", editFullname.getText().toString());
            intent.putExtra("orderNo", orderSerialNumber.getText().toString());
            intent.putExtra("reachStandardTimeStart", reachStandardTimeStart);
            intent.putExtra("reachStandardTimeEnd", reachStandardTimeEnd);
            intent.putExtra("entryState", entryState);
            intent.putExtra("assessStages", stages);
            setResult(101, intent);
            finish();
        }
    }

    /** The range as "2020.01.02 - 2020.01.31", or nothing when there is none. */
    public final void showTime() {
        // Both ends must be present. With only one set the label stays blank, though commit still
        // returns that end.
        time.setText(TextUtils.isEmpty(reachStandardTimeStart) || TextUtils.isEmpty(reachStandardTimeEnd) ? ""
                : reachStandardTimeStart.replaceAll("-", ".") + " - " + reachStandardTimeEnd.replaceAll("-", "."));
    }

    public final void showEntryState() {
        // Any value other than -1, 0 or 1 leaves all three boxes unchecked.
        btn5.setChecked(entryState == -1);
        btn6.setChecked(entryState == 0);
        btn7.setChecked(entryState == 1);
    }
}
