/*
 * Lets the user build transaction filters and returns them to the caller as result 101, then
 * closes. The filters are order number, merchant text, payment types, the statistics date kind, a
 * date range and an event policy. populateFromIntent restores earlier filters from the launching
 * intent's extras, and commitFilters writes the same keys back, so the caller can round-trip them.
 * The four payment-type checkboxes keep transTypes in step with their state through toggle
 * listeners, which also keep "all" (0) and the specific codes apart. The policy comes from
 * EventPolicyScreeningActivity under request code 101, and the date range comes from a
 * CalendarRangeDialog.
 */
package com.obvetor.zhongfu.wst.ui.activity.income;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.obvetor.zhongfu.wst.ui.activity.EventPolicyScreeningActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.LimitTextWatchera_z0_9;
import com.obvetor.zhongfu.wst.widget.LimitTextWatchera_z0_9cn;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.ui.dialog.CalendarRangeDialog;
import app.util.ActivityStarter;
import app.util.SpUtils;
import app.util.DateUtils2;
import app.util.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TransactionScreeningActivity extends BaseActivity {
    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(2131362940)
    public EditText orderSerialNumber;

    @BindView(2131362319)
    public EditText editFullname;

    @BindView(2131362045)
    public CheckBox btn1;

    @BindView(2131362054)
    public CheckBox btn2;

    @BindView(2131362055)
    public CheckBox btn3;

    @BindView(2131362056)
    public CheckBox btn4;

    @BindView(2131362057)
    public CheckBox btn5;

    @BindView(2131362058)
    public CheckBox btn6;

    @BindView(2131362351)
    public TextView eventPolicy;

    @BindView(R.id.time)
    public TextView time;

    @BindView(2131363118)
    public TextView reset;

    @BindView(2131362178)
    public TextView commit;
    @BindView(2131363574)
    public TextView tv_7;

    // 0 = all, 1 = WeChat, 2 = Alipay, 3 = UnionPay QuickPass
    public List<Integer> transTypes = new ArrayList<>();
    /**
     * Only one dialog is kept at a time. showTimeRangeDialog dismisses the old one before
     * replacing it.
     */
    public CalendarRangeDialog timeRangeDialog;
    /**
     * Range bounds as hyphenated date strings. They are null when unset or after a reset, and ""
     * after the dialog returns both bounds empty.
     */
    public String timeEnd = null;
    public String timeStart = null;
    public String activityPolicyId = null;
    public String activityPolicyName = null;
    public String merchantInfo = null;
    public String orderNo = null;
    /**
     * 0 or 1, driven by btn5 and btn6. It defaults to 0 when the extra is absent.
     */
    public int statisticsType ;
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 2131558531;
    }

    @Override
    public void initData() {
    }

    /**
     * Checking appends code 1 and unchecks btn1, which fires onAllTypeToggled(false) and removes
     * 0. Unchecking removes every copy of 1. Example: starting from [0], tapping WeChat gives
     * [0,1], and btn1 going off then gives [1].
     */
    private void onWechatToggled(CompoundButton button, boolean checked) {
        if (checked) {
            transTypes.add(1);
            btn1.setChecked(false);
        } else {
            Iterator<Integer> iterator = transTypes.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == 1) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Same pattern for code 3, bound to btn4.
     */
    private void onCloudFlashToggled(CompoundButton button, boolean checked) {
        if (checked) {
            transTypes.add(3);
            btn1.setChecked(false);
        } else {
            Iterator<Integer> iterator = transTypes.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == 3) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Same pattern for code 2, bound to btn3.
     */
    private void onAlipayToggled(CompoundButton button, boolean checked) {
        if (checked) {
            transTypes.add(2);
            btn1.setChecked(false);
        } else {
            Iterator<Integer> iterator = transTypes.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == 2) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Checking resets the list to [0] and unchecks btn2 to btn4. Each of those fires its own
     * listener, which finds its code already gone. Unchecking removes only 0. Example: with [1,2],
     * tapping all gives [0].
     */
    private void onAllTypeToggled(CompoundButton button, boolean checked) {
        if (checked) {
            transTypes.clear();
            transTypes.add(0);
            btn2.setChecked(false);
            btn3.setChecked(false);
            btn4.setChecked(false);
        } else {
            Iterator<Integer> iterator = transTypes.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == 0) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Called by the dialog with the chosen bounds. If both bounds are empty the range is cleared
     * to empty strings; otherwise hyphens become dots for display, as in "yyyy.MM.dd -
     * yyyy.MM.dd". The dialog is dismissed in both cases.
     */
    private void onTimeRangeSelected(String fromDate, String toDate) {
        if (TextUtils.isEmpty(fromDate) && TextUtils.isEmpty(toDate)) {
            timeStart = "";
            timeEnd = "";
            time.setText("");
        } else {
            timeStart = fromDate;
            timeEnd = toDate;
            time.setText(timeStart.replaceAll("-", ".") + " - " + timeEnd.replaceAll("-", "."));
        }
        timeRangeDialog.dismiss();
    }
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        // The watchers are added before populateFromIntent sets the text, so restored values pass
        // through them too.
        orderSerialNumber.addTextChangedListener(new LimitTextWatchera_z0_9(orderSerialNumber));
        editFullname.addTextChangedListener(new LimitTextWatchera_z0_9cn(editFullname));
        // This must run before bindCheckListeners. Its setChecked calls then change only the
        // boxes, not transTypes, which already holds the restored list. Reversing the order would
        // let the toggle cascade rewrite the restored codes.
        populateFromIntent();
        bindCheckListeners();
    }

    public final void bindCheckListeners() {
        btn1.setOnCheckedChangeListener(this::onAllTypeToggled);
        btn2.setOnCheckedChangeListener(this::onWechatToggled);
        btn3.setOnCheckedChangeListener(this::onAlipayToggled);
        btn4.setOnCheckedChangeListener(this::onCloudFlashToggled);
    }

    /**
     * Restores every filter field from the extras written by commitFilters. An empty transTypes
     * list becomes [0], so "all" is checked. Each code then checks its own box. Listeners are not
     * yet attached, so no box change alters the list.
     */
    public final void populateFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            // Without an intent, the only state set is "all" selected.
            transTypes.clear();
            transTypes.add(0);
            btn1.setChecked(true);
            return;
        }
        merchantInfo = intent.getStringExtra("merchantInfo");
        timeStart = intent.getStringExtra("statisticsTimeStart");
        timeEnd = intent.getStringExtra("statisticsTimeEnd");
        activityPolicyId = intent.getStringExtra("activityPolicyId");
        activityPolicyName = intent.getStringExtra("activityPolicyName");
        orderNo = intent.getStringExtra("orderNo");
        statisticsType = intent.getIntExtra("statisticsType", 0);
        transTypes = (List<Integer>) intent.getSerializableExtra("transTypes");
        if (transTypes.size() == 0) {
            transTypes.clear();
            transTypes.add(0);
        }
        orderSerialNumber.setText(orderNo);
        editFullname.setText(merchantInfo);
        for (int x = 0; x < transTypes.size(); x++) {
            if (transTypes.get(x) == 0) {
                btn1.setChecked(true);
            }
            if (transTypes.get(x) == 1) {
                btn2.setChecked(true);

            }
            if (transTypes.get(x) == 2) {
                btn3.setChecked(true);

            }
            if (transTypes.get(x) == 3) {
                btn4.setChecked(true);
            }
        }
        // btn5 is checked for type 0 and btn6 for type 1; any other value leaves both unchecked.
        // tv_7 keeps its layout text until btn5 or btn6 is clicked.
        btn5.setChecked(statisticsType == 0 ? true : false);
        btn6.setChecked(statisticsType == 1 ? true : false);
        // Shown only when both bounds are present, joined by "-" with no spaces.
        if (!TextUtils.isEmpty(timeStart) && !TextUtils.isEmpty(timeEnd)) {
            time.setText(timeStart.replaceAll("-", ".") + "-" + timeEnd.replaceAll("-", "."));
        }
        eventPolicy.setText(activityPolicyName);
    }

    /**
     * Dismisses any earlier dialog and opens a new one seeded with the current bounds and a date
     * formatted from the stored "register" value. The choice comes back through
     * onTimeRangeSelected.
     */
    public final void showTimeRangeDialog() {
        if (timeRangeDialog != null) {
            timeRangeDialog.dismiss();
        }
        timeRangeDialog = new CalendarRangeDialog(context, timeStart, timeEnd,
                DateUtils2.formatDate(SpUtils.getString("register")), false, 2131951974);
        timeRangeDialog.onOnclickListener(this::onTimeRangeSelected);
        timeRangeDialog.show();

    }
    /**
     * Routes clicks from reset, commit, the policy row, the time field and the two statistics-type
     * boxes. btn5 and btn6 behave like radio buttons: a click sets statisticsType and tv_7, then
     * forces that box on and the other off, even when the tap had unchecked it.
     */
    @OnClick({2131363118, 2131362178, 2131363155, R.id.time, 2131362057, 2131362058})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131363118:
                resetFilters();
                break;
            case 2131362178:
                commitFilters();
                break;
            case 2131363155:
                // Opens the picker with the current selection. Its result returns to
                // onActivityResult under request code 101.
                ActivityStarter.create(context).setTargetClass(EventPolicyScreeningActivity.class)
                        .putExtra("activityPolicyId", activityPolicyId).putExtra("activityPolicyName", activityPolicyName).setRequestCode(101).start();
                break;
            case R.id.time:
                showTimeRangeDialog();
                break;
            case 2131362057:
                tv_7.setText("分润日期");
                statisticsType = 0;
                btn5.setChecked(true);
                btn6.setChecked(false);
                break;
            case 2131362058:
                tv_7.setText("支付日期");
                statisticsType = 1;
                btn5.setChecked(false);
                btn6.setChecked(true);
                break;
        }
    }

    /**
     * transTypes is reset indirectly. Checking btn1 fires onAllTypeToggled, which sets the list to
     * [0], and unchecking btn2 to btn4 removes their codes. The time and policy fields become
     * null, not "".
     */
    public final void resetFilters() {
        orderSerialNumber.setText("");
        editFullname.setText("");
        orderNo = null;
        merchantInfo = null;
        btn1.setChecked(true);
        btn2.setChecked(false);
        btn3.setChecked(false);
        btn4.setChecked(false);
        statisticsType = 0;
        btn5.setChecked(true);
        btn6.setChecked(false);
        timeEnd = null;
        timeStart = null;
        activityPolicyId = null;
        activityPolicyName = null;
        time.setText("");
        activityPolicyId = null;
        activityPolicyName = null;
        eventPolicy.setText("");
    }

    /**
     * Writes every filter into the launching intent, returns it as result 101 and closes. The
     * order number and merchant text are read from the edit fields at this point, so typed text
     * counts without any further action.
     */
    public final void commitFilters() {
        merchantInfo = editFullname.getText().toString();
        Intent intent = getIntent();
        intent.putExtra("merchantInfo", merchantInfo);
        intent.putExtra("statisticsTimeStart", timeStart);
        intent.putExtra("statisticsTimeEnd", timeEnd);
        intent.putExtra("activityPolicyId", activityPolicyId);
        intent.putExtra("activityPolicyName", activityPolicyName);
        intent.putExtra("orderNo", orderSerialNumber.getText().toString());
        intent.putExtra("statisticsType", statisticsType);
        // The cast lets putExtra store the list as Serializable, and the caller reads it back
        // under "transTypes".
        intent.putExtra("transTypes", (Serializable) transTypes);
        setResult(101, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without data leaves the current policy unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 101:
                activityPolicyId = data.getStringExtra("id");
                activityPolicyName = data.getStringExtra("name");
                if (!TextUtils.isEmpty(activityPolicyId)) {
                    eventPolicy.setText(activityPolicyName);
                }
                break;
        }
    }
}
