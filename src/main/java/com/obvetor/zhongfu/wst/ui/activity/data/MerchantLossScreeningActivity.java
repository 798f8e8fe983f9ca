/*
 * Edits the filters of the lost or about-to-be-lost merchant list and hands them back to the
 * caller. initView copies the eight filter extras into fields and shows them. onClick opens the
 * date dialog, the subordinate picker (request 100) or the salesman picker (request 102), and also
 * handles reset and confirm. onActivityResult stores what a picker returned. show must be called
 * after any field changes, because the rows are not bound to the fields.
 */
package com.obvetor.zhongfu.wst.ui.activity.data;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

import com.obvetor.zhongfu.wst.mvp.base.BasePresenter;
import com.obvetor.zhongfu.wst.ui.activity.BusinessManagerScreeningActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.ui.dialog.CalendarRangeDialog;
import app.util.ActivityStarter;
import app.util.StatusBarUtils;

/**
 * Filters of the (pre-)lost merchant list: a date range, a direct subordinate agent and a
 * salesman. Opened with the current filters as extras; confirm returns them all under the same
 * names (the subordinate agent's "subsetAgent*" pass through unchanged), reset clears them.
 */
public class MerchantLossScreeningActivity extends BaseActivity {
    public TitlebarView titlebarView;
    public TextView tvTime;
    public TextView tvAgent;
    public TextView tvManager;

    /**
     * A field is null when its extra was not passed and "" after reset. show and the empty-time
     * check treat both the same.
     */
    public String sTime, eTime, childAgentId, childAgentInfo, subsetAgentId, subsetAgentInfo, salesmanId, salesmanName;
    public CalendarRangeDialog dialog;

    /**
     * There is no presenter, because nothing here is loaded from the server.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_loss_screening;
    }

    @Override
    public void initView() {
        titlebarView = findViewById(R.id.title);
        tvTime = findViewById(R.id.tv_time);
        tvAgent = findViewById(R.id.tv_agent);
        tvManager = findViewById(R.id.tv_manager);
        findViewById(R.id.rl_time).setOnClickListener(this::onClick);
        findViewById(R.id.rl_agent).setOnClickListener(this::onClick);
        findViewById(R.id.rl_manager).setOnClickListener(this::onClick);
        findViewById(R.id.btn_reset).setOnClickListener(this::onClick);
        findViewById(R.id.btn_confirm).setOnClickListener(this::onClick);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        Intent in = getIntent();
        sTime = in.getStringExtra("sTime");
        eTime = in.getStringExtra("eTime");
        childAgentId = in.getStringExtra("childAgentId");
        childAgentInfo = in.getStringExtra("childAgentInfo");
        subsetAgentId = in.getStringExtra("subsetAgentId");
        subsetAgentInfo = in.getStringExtra("subsetAgentInfo");
        salesmanId = in.getStringExtra("salesmanId");
        salesmanName = in.getStringExtra("salesmanName");
        // isPrepare only chooses the title. The filters are the same for both lists.
        titlebarView.setTitle(in.getBooleanExtra("isPrepare", false) ? "预流失商户筛选" : "流失商户筛选");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        show();
    }

    /** Shows the chosen filters on their rows. */
    public final void show() {
        // Only sTime is tested. When it is set, the row shows sTime and eTime joined by " - ".
        // childAgentInfo and salesmanName are shown as they are.
        tvTime.setText(TextUtils.isEmpty(sTime) ? "" : sTime + " - " + eTime);
        tvAgent.setText(childAgentInfo);
        tvManager.setText(salesmanName);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_time:
                // A new dialog is built on each tap, preset with the current range. It is kept in
                // a field so the callback can dismiss it after storing the new dates.
                dialog = new CalendarRangeDialog(activity, sTime, eTime, false, 2131951974);
                dialog.onOnclickListener((startDate, endDate) -> {
                    sTime = startDate;
                    eTime = endDate;
                    show();
                    dialog.dismiss();
                });
                dialog.show();
                break;
            case R.id.rl_agent:
                // The picker receives the current agent as "id" and "name", so it opens with that
                // agent marked. Its answer comes back under request code 100.
                ActivityStarter.create(activity).setTargetClass(DirectSubordinateActivity.class)
                        .putString("id", childAgentId).putString("name", childAgentInfo).setRequestCode(100).start();
                break;
            case R.id.rl_manager:
                // The salesman picker is sent "salesmanId" and "salesmanName". Its answer is read
                // back under "Sid" and "Sname" in onActivityResult.
                ActivityStarter.create(activity).setTargetClass(BusinessManagerScreeningActivity.class)
                        .putString("salesmanId", salesmanId).putString("salesmanName", salesmanName).setRequestCode(102).start();
                break;
            case R.id.btn_reset:
                // Reset empties all eight filters, including the subsetAgent pair, which has no
                // row. The screen stays open, and nothing is returned until confirm.
                sTime = eTime = childAgentId = childAgentInfo = subsetAgentId = subsetAgentInfo = salesmanId = salesmanName = "";
                show();
                break;
            case R.id.btn_confirm:
                // All eight filters are returned, changed or not, so the caller can replace its
                // filters as a whole.
                Intent data = new Intent();
                data.putExtra("sTime", sTime);
                data.putExtra("eTime", eTime);
                data.putExtra("childAgentId", childAgentId);
                data.putExtra("childAgentInfo", childAgentInfo);
                data.putExtra("subsetAgentId", subsetAgentId);
                data.putExtra("subsetAgentInfo", subsetAgentInfo);
                data.putExtra("salesmanId", salesmanId);
                data.putExtra("salesmanName", salesmanName);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed with back returns no data, so the filters stay unchanged. The result
        // code itself is not checked.
        if (data == null) {
            return;
        }
        if (requestCode == 100) {
            childAgentId = data.getStringExtra("id");
            childAgentInfo = data.getStringExtra("name");
        } else if (requestCode == 102) {
            salesmanId = data.getStringExtra("Sid");
            salesmanName = data.getStringExtra("Sname");
        }
        show();
    }
}
