/*
 * Filter screen: the user picks a change type, a set of status codes and a date range, and the
 * choice goes back to the caller as result extras. readIntentArgs seeds changeType, startTime,
 * endTime and fundsTypes from the launching intent and restores the checkbox state.
 * setCheckListeners then attaches listeners that keep fundsTypes in step with the code checkboxes.
 * In the type-1 group btn4 stands for an empty fundsTypes list and btn5 to btn12 each add or
 * remove one code; in the type-2 group btn13 plays that role for btn14 and btn15. onClick routes
 * taps to type switching, date picking, reset and confirm, and submitResult hands all four values
 * back with result code 101.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.ui.dialog.CalendarRangeDialog;
import app.util.SpUtils;
import app.util.DateUtils2;
import app.util.StatusBarUtils;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 我的钱包筛选
 */
public class MyPurseScreeningActivity extends BaseActivity {


    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.typeOfChange1)
    public TextView typeOfChangeView1;
    @BindView(R.id.typeOfChange2)
    public LinearLayout typeOfChangeView2;
    @BindView(R.id.typeOfChange3)
    public LinearLayout typeOfChangeView3;
    @BindView(R.id.btn1)
    public CheckBox btn1;
    @BindView(R.id.btn2)
    public CheckBox btn2;
    @BindView(R.id.btn3)
    public CheckBox btn3;
    @BindView(R.id.btn4)
    public CheckBox btn4;
    @BindView(R.id.btn5)
    public CheckBox btn5;
    @BindView(R.id.btn6)
    public CheckBox btn6;
    @BindView(R.id.btn7)
    public CheckBox btn7;
    @BindView(R.id.btn8)
    public CheckBox btn8;
    @BindView(R.id.btn9)
    public CheckBox btn9;
    @BindView(R.id.btn10)
    public CheckBox btn10;
    @BindView(R.id.btn11)
    public CheckBox btn11;
    @BindView(R.id.btn12)
    public CheckBox btn12;
    @BindView(R.id.btn13)
    public CheckBox btn13;
    @BindView(R.id.btn14)
    public CheckBox btn14;
    @BindView(R.id.btn15)
    public CheckBox btn15;
    @BindView(R.id.time)
    public TextView time;
    /**
     * Kept so showTimeDialog can dismiss an earlier dialog and onTimeRangePicked can close the
     * current one after a pick.
     */
    public CalendarRangeDialog timeDialog;

    /**
     * 变动类型
     */
    public int changeType = -1;

    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 结束时间
     */
    public String endTime;

    /**
     * 资金状态
     */
    public List<String> fundsTypes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return 2131558501;
    }

    /**
     * Listener for btn5. Checking it unchecks btn4, the empty-selection box, and adds code "3";
     * unchecking removes it. List.remove(Object) drops only the first match and does nothing when
     * the code is absent, for example when resetFundsChecks unchecks boxes after the list was
     * already cleared.
     */
    private void onFundsType3Checked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            btn4.setChecked(false);
        }
        if (isChecked) {
            fundsTypes.add("3");
        } else {
            fundsTypes.remove("3");
        }
    }

    /**
     * Same pattern for btn6 with code "4".
     */
    private void onFundsType4Checked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            btn4.setChecked(false);
        }
        if (isChecked) {
            fundsTypes.add("4");
        } else {
            fundsTypes.remove("4");
        }
    }

    /**
     * Same pattern for btn7 with code "7".
     */
    private void onFundsType7Checked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            btn4.setChecked(false);
        }
        if (isChecked) {
            fundsTypes.add("7");
        } else {
            fundsTypes.remove("7");
        }
    }

    /**
     * Same pattern for btn8 with code "8".
     */
    private void onFundsType8Checked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            btn4.setChecked(false);
        }
        if (isChecked) {
            fundsTypes.add("8");
        } else {
            fundsTypes.remove("8");
        }
    }

    /**
     * Same pattern for btn9 with code "5".
     */
    private void onFundsType5Checked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            btn4.setChecked(false);
        }
        if (isChecked) {
            fundsTypes.add("5");
        } else {
            fundsTypes.remove("5");
        }
    }

    /**
     * Same pattern for btn10 with code "6".
     */
    private void onFundsType6Checked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            btn4.setChecked(false);
        }
        if (isChecked) {
            fundsTypes.add("6");
        } else {
            fundsTypes.remove("6");
        }
    }

    /**
     * Same pattern for btn11 with code "1".
     */
    private void onFundsType1Checked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            btn4.setChecked(false);
        }
        if (isChecked) {
            fundsTypes.add("1");
        } else {
            fundsTypes.remove("1");
        }
    }

    /**
     * Same pattern for btn12 with code "22".
     */
    private void onFundsType22Checked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            btn4.setChecked(false);
        }
        if (isChecked) {
            fundsTypes.add("22");
        } else {
            fundsTypes.remove("22");
        }
    }

    /**
     * Type-2 counterpart for btn14 with code "2": checking clears btn13, that group's
     * empty-selection box, instead of btn4.
     */
    private void onFundsType2Checked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            btn13.setChecked(false);
        }
        if (isChecked) {
            fundsTypes.add("2");
        } else {
            fundsTypes.remove("2");
        }
    }

    /**
     * Same pattern for btn15 with code "21".
     */
    private void onFundsType21Checked(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            btn13.setChecked(false);
        }
        if (isChecked) {
            fundsTypes.add("21");
        } else {
            fundsTypes.remove("21");
        }
    }


    /**
     * 初始化数据
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this,true,true);
        // The left button finishes without setResult, so the caller gets no filter result; the
        // right button does nothing.
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // Order matters here. restoreChecks checks the boxes for codes already in fundsTypes, and
        // if the listeners were attached first, each setChecked(true) would add that code to the
        // list a second time.
        readIntentArgs();
        setCheckListeners();
    }

    /**
     * Box numbers do not match codes: btn9 carries "5" and btn11 carries "1". btn4 and btn13 get
     * no listener here because onClick handles them as clicks.
     */
    public final void setCheckListeners() {
        btn5.setOnCheckedChangeListener((button, isChecked) -> MyPurseScreeningActivity.this.onFundsType3Checked(button, isChecked));
        btn6.setOnCheckedChangeListener((button, isChecked) -> MyPurseScreeningActivity.this.onFundsType4Checked(button, isChecked));
        btn7.setOnCheckedChangeListener((button, isChecked) -> MyPurseScreeningActivity.this.onFundsType7Checked(button, isChecked));
        btn8.setOnCheckedChangeListener((button, isChecked) -> MyPurseScreeningActivity.this.onFundsType8Checked(button, isChecked));
        btn9.setOnCheckedChangeListener((button, isChecked) -> MyPurseScreeningActivity.this.onFundsType5Checked(button, isChecked));
        btn10.setOnCheckedChangeListener((button, isChecked) -> MyPurseScreeningActivity.this.onFundsType6Checked(button, isChecked));
        btn11.setOnCheckedChangeListener((button, isChecked) -> MyPurseScreeningActivity.this.onFundsType1Checked(button, isChecked));
        btn12.setOnCheckedChangeListener((button, isChecked) -> MyPurseScreeningActivity.this.onFundsType22Checked(button, isChecked));
        btn14.setOnCheckedChangeListener((button, isChecked) -> MyPurseScreeningActivity.this.onFundsType2Checked(button, isChecked));
        btn15.setOnCheckedChangeListener((button, isChecked) -> MyPurseScreeningActivity.this.onFundsType21Checked(button, isChecked));
    }

    /**
     * Only the group that matches changeType is touched, and an empty list checks that group's
     * empty-selection box. Every code is compared against every box, so unknown codes are ignored
     * and a repeated code just rechecks the same box. Boxes are only checked here, never
     * unchecked.
     */
    public final void restoreChecks() {
        if (changeType == 1) {
            if (fundsTypes.size() == 0) {
                btn4.setChecked(true);
            } else {
                btn4.setChecked(false);
            }
            for (int i = 0; i < fundsTypes.size(); i++) {
                if (fundsTypes.get(i).equals("3")) {
                    btn5.setChecked(true);
                }
                if (fundsTypes.get(i).equals("4")) {
                    btn6.setChecked(true);
                }
                if (fundsTypes.get(i).equals("7")) {
                    btn7.setChecked(true);
                }
                if (fundsTypes.get(i).equals("8")) {
                    btn8.setChecked(true);
                }
                if (fundsTypes.get(i).equals("5")) {
                    btn9.setChecked(true);
                }
                if (fundsTypes.get(i).equals("6")) {
                    btn10.setChecked(true);
                }
                if (fundsTypes.get(i).equals("1")) {
                    btn11.setChecked(true);
                }
                if (fundsTypes.get(i).equals("22")) {
                    btn12.setChecked(true);
                }
            }

        }

        if (changeType == 2) {
            if (fundsTypes.size() == 0) {
                btn13.setChecked(true);
            } else {
                btn13.setChecked(false);
            }
            for (int i = 0; i < fundsTypes.size(); i++) {
                if (fundsTypes.get(i).equals("2")) {
                    btn14.setChecked(true);
                }
                if (fundsTypes.get(i).equals("21")) {
                    btn15.setChecked(true);
                }
            }
        }
    }

    /**
     * Without an intent the defaults stay. The date label is filled only when both ends are
     * non-empty, with each hyphen turned into a dot. A changeType of -1 leaves the layout's
     * initial state; any other value unchecks btn1, checks the matching type box and shows only
     * that type's panel.
     */
    public final void readIntentArgs() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        changeType = intent.getIntExtra("changeType", -1);
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        fundsTypes = (List<String>) intent.getSerializableExtra("fundsType");
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            time.setText(startTime.replaceAll("-", ".") + "-" + endTime.replaceAll("-", "."));
        }
        if (changeType == -1) {
            return;
        }
        btn1.setChecked(false);
        btn2.setChecked(changeType == 1);
        btn3.setChecked(changeType == 2);
        typeOfChangeView1.setVisibility(changeType == -1 ? View.VISIBLE : View.GONE);
        typeOfChangeView2.setVisibility(changeType == 1 ? View.VISIBLE : View.GONE);
        typeOfChangeView3.setVisibility(changeType == 2 ? View.VISIBLE : View.GONE);
        restoreChecks();
    }

    /**
     * No presenter; all filter state lives in this activity's fields.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Dismissing any earlier dialog keeps only one on screen. The new dialog is seeded with the
     * current range and a date formatted from the stored "register" value.
     */
    public final void showTimeDialog() {
        if (timeDialog != null) {
            timeDialog.dismiss();
        }
        timeDialog = new CalendarRangeDialog(context, startTime, endTime, DateUtils2.formatDate(SpUtils.get("register")), false, 2131951974);
        timeDialog.onOnclickListener((startDate, endDate) -> onTimeRangePicked(startDate, endDate));
        timeDialog.show();
    }

    /**
     * Receives the picked start (s) and end (s1). When both are empty the range is cleared to
     * empty strings and a blank label. Otherwise both values are stored and shown with dots for
     * hyphens and " - " between them. The dialog is dismissed in either case.
     */
    private void onTimeRangePicked(String s, String s1) {
        if (TextUtils.isEmpty(s) && TextUtils.isEmpty(s1)) {
            startTime = "";
            endTime = "";
            time.setText("");
        } else {
            startTime = s;
            endTime = s1;
            time.setText(startTime.replaceAll("-", ".") + " - " + endTime.replaceAll("-", "."));
        }
        timeDialog.dismiss();
    }

    /**
     * Handles the views given click listeners in the view binding; the code boxes report through
     * check listeners instead.
     */
    @OnClick({R.id.reset, R.id.confirm, R.id.time, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn13})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time:
                showTimeDialog();
                break;
            case R.id.btn1:
                selectChangeType(0);
                break;
            case R.id.btn2:
                selectChangeType(1);
                break;
            case R.id.btn3:
                selectChangeType(2);
                break;
            // Clearing the list first means the unchecks in resetFundsChecks find nothing to
            // remove, which leaves the list empty to match the checked btn4.
            case R.id.btn4:
                fundsTypes.clear();
                resetFundsChecks();
                break;
            // btn13 is re-checked explicitly because a click on a checked CheckBox toggles it off
            // before onClick runs.
            case R.id.btn13:
                fundsTypes.clear();
                btn13.setChecked(true);
                btn14.setChecked(false);
                btn15.setChecked(false);
                break;
            case R.id.reset:
                resetFilters();
                break;
            case R.id.confirm:
                submitResult();
                break;
            default:
        }
    }

    /**
     * Index 0 maps to changeType -1 (no type), 1 maps to 1, and any other value maps to 2. Callers
     * pass only 0, 1 or 2, which also pick the visible panel and the checked type box. Clearing
     * fundsTypes and resetting both groups keeps codes from one type from carrying over to
     * another.
     */
    public final void selectChangeType(int index) {
        switch (index) {
            case 0:
                changeType = -1;
                break;

            case 1:
                changeType = 1;
                break;

            default:
                changeType = 2;
                break;
        }
        fundsTypes.clear();

        typeOfChangeView1.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        typeOfChangeView2.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        typeOfChangeView3.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        btn1.setChecked(index == 0);
        btn2.setChecked(index == 1);
        btn3.setChecked(index == 2);
        resetFundsChecks();
        resetTypeChecks();
    }

    /**
     * Returns every filter to unfiltered: no type, no codes, and empty dates and label.
     * selectChangeType(0) then shows the no-type panel and checks btn1.
     */
    public final void resetFilters() {
        changeType = -1;
        fundsTypes.clear();
        startTime = "";
        endTime = "";
        time.setText("");
        resetFundsChecks();
        resetTypeChecks();
        selectChangeType(0);
    }

    /**
     * Each uncheck fires that box's listener, which removes its code from fundsTypes if the code
     * is present.
     */
    public final void resetFundsChecks() {
        btn4.setChecked(true);
        btn5.setChecked(false);
        btn6.setChecked(false);
        btn7.setChecked(false);
        btn8.setChecked(false);
        btn9.setChecked(false);
        btn10.setChecked(false);
        btn11.setChecked(false);
        btn12.setChecked(false);
    }

    /**
     * Same for the type-2 group, removing codes "2" and "21" through their listeners.
     */
    public final void resetTypeChecks() {
        btn13.setChecked(true);
        btn14.setChecked(false);
        btn15.setChecked(false);
    }


    /**
     * Uses the same keys that readIntentArgs reads, so relaunching with this intent restores the
     * choice. The dates are empty strings after a reset or a cleared range, and null if the intent
     * never carried them.
     */
    public final void submitResult() {
        Intent intent = getIntent();
        intent.putExtra("changeType", changeType);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("fundsType", (Serializable) fundsTypes);
        setResult(101, intent);
        finish();
    }

}
