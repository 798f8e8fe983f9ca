/*
 * Filter screen for transaction management. The user enters search text, picks a salesman and a
 * direct subordinate in picker screens, and chooses a time preset or a custom range; search() then
 * opens the screening-results activity with these values as extras. timeStatus drives the time
 * choice: each checkbox tap sets it, and resetTimeChecks rebuilds the checkbox, date and dialog
 * state from it. The picker screens return through onActivityResult, keyed by request codes 101
 * and 102. The screen issues no requests of its own, so createPresenter returns null.
 */
package com.obvetor.zhongfu.wst.ui.activity.resultsummary;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvetor.zhongfu.wst.ui.activity.BusinessManagerScreeningActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.DirectSubordinateActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.obvetor.zhongfu.wst.R;

import app.ui.dialog.CalendarRangeDialog;
import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import app.util.ActivityStarter;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

public class TransactionManagementScreeningActivity extends BaseActivity {
    @BindView(R.id.business_information)
    public EditText businessInformation;
    @BindView(R.id.business_manager)
    public TextView businessManager;
    @BindView(R.id.custom)
    public CheckBox custom;
    @BindView(R.id.directly_under_the_lower)
    public TextView directlyUnderTheLower;
    @BindView(R.id.directly_under_the_lower_rel)
    public RelativeLayout directlyUnderTheLowerRel;
    @BindView(R.id.end_time)
    public TextView endTime;
    @BindView(R.id.line)
    public TextView line;
    @BindView(R.id.line2)
    public TextView line2;
    @BindView(R.id.rl_salesman)
    public RelativeLayout rl_salesman;
    @BindView(R.id.start_time)
    public TextView startTime;
    @BindView(R.id.this_month)
    public CheckBox thisMonth;
    @BindView(R.id.this_week)
    public CheckBox thisWeek;
    @BindView(R.id.time_lin)
    public LinearLayout timeLin;
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.today)
    public CheckBox today;
    @BindView(R.id.yesterday)
    public CheckBox yesterday;
    /**
     * The selected ids and names start as empty strings, so their extras are empty rather than
     * null until a picker returns a value.
     */
    public String salesmanId = "";
    public String salesmanName = "";
    public String agentId = "";
    public String agentName = "";
    /**
     * These start unset and only become empty strings once resetTimeChecks or resetFilters runs,
     * so a search from an untouched screen sends null sTime and eTime.
     */
    public String startTimeValue;
    public String endTimeValue;
    /**
     * Values 1 to 5 select today, yesterday, this week, this month and custom, in the order
     * resetTimeChecks checks them.
     */
    public int timeStatus = 1;
    public CalendarRangeDialog timeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_management_screening;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        this.titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override // com.obvetor.zhongfu.wst.widget.TitlebarView.onViewClick
            public void leftClick() {
                TransactionManagementScreeningActivity.this.finish();
            }

            @Override // com.obvetor.zhongfu.wst.widget.TitlebarView.onViewClick
            public void rightClick() {
            }
        });
        // Users whose stored userType is 2 lose the salesman and subordinate rows and both divider
        // lines; 0 is View.VISIBLE and 8 is View.GONE.
        this.rl_salesman.setVisibility(SpUtils.getInt("userType") == 2 ? 8 : 0);
        this.directlyUnderTheLowerRel.setVisibility(SpUtils.getInt("userType") == 2 ? 8 : 0);
        this.line.setVisibility(SpUtils.getInt("userType") == 2 ? 8 : 0);
        this.line2.setVisibility(SpUtils.getInt("userType") != 2 ? 0 : 8);
    }

    /**
     * Clears every checkbox and any chosen dates, then checks only the one matching timeStatus, so
     * the boxes act as a single choice. The custom date row is shown only for 5, and choosing 5
     * opens the range dialog at once. Because the dates are cleared each time, tapping custom
     * again starts a fresh range.
     */
    public final void resetTimeChecks() {
        this.today.setChecked(false);
        this.yesterday.setChecked(false);
        this.thisWeek.setChecked(false);
        this.thisMonth.setChecked(false);
        this.custom.setChecked(false);
        this.startTimeValue = "";
        this.endTimeValue = "";
        this.startTime.setText("");
        this.endTime.setText("");
        this.timeLin.setVisibility(this.timeStatus == 5 ? 0 : 8);
        int i = this.timeStatus;
        if (i == 1) {
            this.today.setChecked(true);
        } else if (i == 2) {
            this.yesterday.setChecked(true);
        } else if (i == 3) {
            this.thisWeek.setChecked(true);
        } else if (i == 4) {
            this.thisMonth.setChecked(true);
        } else if (i == 5) {
            this.custom.setChecked(true);
            showTimeDialog();
        }
    }

    public final void showTimeDialog() {
        // Any open dialog is dismissed before a new one replaces it, so tapping the start and end
        // labels in turn does not stack dialogs.
        CalendarRangeDialog calendarRangeDialog = this.timeDialog;
        if (calendarRangeDialog != null) {
            calendarRangeDialog.dismiss();
        }
        CalendarRangeDialog calendarRangeDialog2 = new CalendarRangeDialog(this.activity, this.startTimeValue, this.endTimeValue, false, R.style.register_dialog);
        this.timeDialog = calendarRangeDialog2;
        calendarRangeDialog2.onOnclickListener((sTime, eTime) -> applyTimeRange(sTime, eTime));
        this.timeDialog.show();
    }

    private void applyTimeRange(String sTime, String eTime) {
        // The fields are reset only when both dates are empty. If just one is set, it is stored
        // and the other stays empty.
        if (TextUtils.isEmpty(sTime) && TextUtils.isEmpty(eTime)) {
            this.startTimeValue = "";
            this.endTimeValue = "";
            this.startTime.setText("");
            this.endTime.setText("");
        } else {
            this.startTimeValue = sTime;
            this.endTimeValue = eTime;
            this.startTime.setText(sTime);
            this.endTime.setText(this.endTimeValue);
        }
        this.timeDialog.dismiss();
    }

    /**
     * Returns every filter to its starting state; resetTimeChecks then checks today again, because
     * timeStatus is back to 1.
     */
    public final void resetFilters() {
        this.timeStatus = 1;
        this.salesmanId = "";
        this.salesmanName = "";
        this.agentId = "";
        this.agentName = "";
        this.startTimeValue = "";
        this.endTimeValue = "";
        this.businessManager.setText("");
        this.businessInformation.setText("");
        this.directlyUnderTheLower.setText("");
        this.startTime.setText("");
        this.endTime.setText("");
        resetTimeChecks();
    }

    public final void search() {
        // Only a custom range with both dates empty is refused. A single date is accepted, and
        // presets send the empty dates that resetTimeChecks left.
        if (this.timeStatus == 5 && TextUtils.isEmpty(this.startTimeValue) && TextUtils.isEmpty(this.endTimeValue)) {
            ToastUtil2.showToast(this.activity, "自定义时间不能为空！");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("searchName", this.businessInformation.getText().toString());
        intent.putExtra("salesmanId", this.salesmanId);
        intent.putExtra("agentId", this.agentId);
        intent.putExtra("sTime", this.startTimeValue);
        intent.putExtra("eTime", this.endTimeValue);
        // timeStatus is sent with the dates; for presets the dates are empty, so this value alone
        // names the period.
        intent.putExtra("timeStatus", this.timeStatus);
        intent.setClass(this.activity, TransactionManageScreeningResultsActivity.class);
        startActivity(intent);
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When no data comes back, the current choice is kept.
        if (data == null) {
            return;
        }
        if (requestCode == 101) {
            // The id and name are stored even when empty, but the label changes only for a
            // non-empty id, so an empty result clears the id while the old name stays on screen.
            this.agentId = data.getStringExtra("id");
            this.agentName = data.getStringExtra("name");
            if (!TextUtils.isEmpty(this.agentId)) {
                this.directlyUnderTheLower.setText(this.agentName);
            }
        } else if (requestCode == 102) {
            this.salesmanId = data.getStringExtra("Sid");
            this.salesmanName = data.getStringExtra("Sname");
            if (!TextUtils.isEmpty(this.salesmanId)) {
                this.businessManager.setText(this.salesmanName);
            }
        }
    }

    @OnClick({R.id.reset, R.id.search, R.id.today, R.id.yesterday, R.id.this_week, R.id.this_month, R.id.custom, R.id.business_manager, R.id.directly_under_the_lower, R.id.start_time, R.id.end_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.business_manager /* 2131362084 */:
                // The current salesman goes to the picker, and request code 102 routes its answer
                // to onActivityResult.
                ActivityStarter.create(this.activity).setTargetClass(BusinessManagerScreeningActivity.class).putString("salesmanId", this.salesmanId).putString("salesmanName", this.salesmanName).setRequestCode(102).start();
                return;
            case R.id.custom /* 2131362220 */:
                this.timeStatus = 5;
                resetTimeChecks();
                return;
            case R.id.directly_under_the_lower /* 2131362286 */:
                // Request code 101 brings the subordinate back as the extras "id" and "name".
                ActivityStarter.create(this.activity).setTargetClass(DirectSubordinateActivity.class).putBoolean("isDrrect", true).putString("id", this.salesmanId).putString("name", this.salesmanName).setRequestCode(101).start();
                return;
            case R.id.end_time /* 2131362334 */:
            // Either date label reopens the range dialog without changing timeStatus.
            case R.id.start_time /* 2131363299 */:
                showTimeDialog();
                return;
            case R.id.reset /* 2131363118 */:
                resetFilters();
                return;
            case R.id.commit /* 2131362178 */:
                search();
                return;
            case R.id.this_month /* 2131363420 */:
                this.timeStatus = 4;
                resetTimeChecks();
                return;
            case R.id.this_week /* 2131363423 */:
                this.timeStatus = 3;
                resetTimeChecks();
                return;
            case R.id.today /* 2131363452 */:
                this.timeStatus = 1;
                resetTimeChecks();
                return;
            case R.id.yesterday /* 2131363791 */:
                this.timeStatus = 2;
                resetTimeChecks();
                return;
            default:
                return;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
