/*
 * Builds the five period tabs and ties each one to its 1-based period. Every tab press, and the
 * first load in initData, goes through selectPeriod, which marks the tab and asks the presenter
 * for that period. The answer comes back in onCodeError under code 101 and fills the four figures.
 */
package com.obvetor.zhongfu.wst.ui.activity.data;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.HomeSummaryNewModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.CommonView;
import app.presenter.QueryPresenter;
import app.util.MoneyUtils;
import app.util.ToastUtil2;

/**
 * The salesman's results summary from the data tab: transaction amount, transaction count, new
 * merchants and bound devices for one period (1 today, 2 yesterday, 3 this month, 4 last month,
 * 5 all), picked with the period tabs; loaded with QueryPresenter.loadStatusList (code 101).
 */
public class SalesManResultsSummaryActivity extends BaseActivity<CommonView, QueryPresenter> implements CommonView {
    /**
     * The period tabs, in period order, so index i is period i + 1. selectPeriod relies on this
     * order to mark the right tab.
     */
    public TextView[] periodTabs;
    public TextView amount, transNum, merchantNum, deviceNum;
    /**
     * The period chosen last. It starts at 1 (today) and is rewritten by every call to
     * selectPeriod.
     */
    public int period = 1;

    @Override
    public int getLayoutId() {
        return R.layout.sales_man_results_summary_activity;
    }

    @Override
    public QueryPresenter createPresenter() {
        return new QueryPresenter();
    }

    @Override
    public void initView() {
        TitlebarView titlebarView = (TitlebarView) findViewById(R.id.title);
        titlebarView.setTitle("业绩汇总");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        amount = findViewById(R.id.amount);
        transNum = findViewById(R.id.transNum);
        merchantNum = findViewById(R.id.newBusinessesNum);
        deviceNum = findViewById(R.id.deviceNum);
        TextView today = (TextView) findViewById(R.id.summaryToday);
        TextView yesterday = (TextView) findViewById(R.id.summaryToYesterday);
        TextView month = (TextView) findViewById(R.id.summaryToMonth);
        TextView lastMonth = (TextView) findViewById(R.id.summaryToLastMonth);
        TextView all = (TextView) findViewById(R.id.summaryAll);
        periodTabs = new TextView[]{today, yesterday, month, lastMonth, all};
        for (int i = 0; i < periodTabs.length; i++) {
            // Copied into a final local so each lambda keeps its own period. The third tab (index
            // 2) gives 3, this month.
            final int p = i + 1;
            periodTabs[i].setOnClickListener(v -> selectPeriod(p));
        }
    }

    @Override
    public void initData() {
        // The first load asks for today's figures through the same path as a tab press, so the
        // today tab also shows as selected.
        selectPeriod(1);
    }

    /** Marks the chosen period tab and loads its summary. */
    public final void selectPeriod(int p) {
        period = p;
        for (int i = 0; i < periodTabs.length; i++) {
            // Only the tab whose period equals p is selected and the others are cleared. For any p
            // from 1 to 5, exactly one tab shows as chosen.
            periodTabs[i].setSelected(i + 1 == p);
        }
        presenter.loadStatusList(p, true);
    }

    @Override
    public void onCodeError(int code, String json) {
        // The presenter hands its answer to onCodeError with a code. Only 101 carries the summary;
        // other codes are ignored here.
        if (code != 101) return;
        HomeSummaryNewModel model = JSON.parseObject(json, HomeSummaryNewModel.class);
        // The amount goes through MoneyUtils, while the three counts below are shown as plain
        // numbers.
        amount.setText(MoneyUtils.formatAmount(model.getTransAmount()));
        transNum.setText(String.valueOf(model.getTransNum()));
        merchantNum.setText(String.valueOf(model.getMerchantNum()));
        deviceNum.setText(String.valueOf(model.getDeviceNum()));
    }

    @Override
    public void onStart5() {
        // Hides the loading indicator when the presenter calls onStart5.
        hideLoading();
    }

    @Override
    public void onError(String msg) {
        showLoading(msg);
    }

    @Override
    public void onMessage(String msg) {
        ToastUtil2.showToast(activity, msg);
    }
}
