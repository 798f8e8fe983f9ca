/*
 * Binds three period tabs to statistics types 1 to 3. Every tab press, and the first load, goes
 * through selectPeriod, which stores the type, marks the tab and posts params() to the presenter.
 * params() is the single place the query is built, so a subclass that overrides it changes every
 * load without touching the tabs. The answer arrives in onCodeError under code 101 and fills the
 * three figures.
 */
package com.obvetor.zhongfu.wst.ui.activity.data;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GTranStatisticsModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.CommonView;
import app.presenter.OrderPresenter;
import app.util.ActivityStarter;
import app.util.MoneyUtils;
import app.util.ToastUtil2;

/**
 * Trading analysis from the data tab: average turnover per store, transactions per store and
 * average transaction count for yesterday, last week or last month (statisticsType 1-3), loaded
 * with OrderPresenter.loadOrderStatus (code 101). "Direct agents" opens DirectagnetDetailsActivity,
 * the same figures per direct subordinate agent.
 */
public class TransactionAnalysisActivity extends BaseActivity<CommonView, OrderPresenter> implements CommonView {
    public TextView[] periodTabs;
    public TextView averageStoreTurnover, storeNumber, transactionsAre;
    /**
     * Kept as a field so a subclass can retitle the screen after initView has run.
     */
    public TitlebarView titlebarView;
    /**
     * The current statistics type: 1 for yesterday, 2 for last week, 3 for last month. params()
     * reads it when building each query.
     */
    public int statisticsType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.transaction_analysis_activity;
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void initView() {
        titlebarView = (TitlebarView) findViewById(R.id.title);
        titlebarView.setTitle("交易分析");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        averageStoreTurnover = findViewById(R.id.averageStoreTurnover);
        storeNumber = findViewById(R.id.storeNumber);
        transactionsAre = findViewById(R.id.transactionsAre);
        periodTabs = new TextView[]{findViewById(R.id.tradingDay), findViewById(R.id.tradingWeek), findViewById(R.id.tradingMonth)};
        for (int i = 0; i < periodTabs.length; i++) {
            // Index i maps to type i + 1, so tradingWeek, at index 1, asks for type 2.
            final int type = i + 1;
            periodTabs[i].setOnClickListener(v -> selectPeriod(type));
        }
        // Opens the per-agent breakdown with no extras.
        findViewById(R.id.look_for_details).setOnClickListener(v ->
                ActivityStarter.create(activity).setTargetClass(DirectagnetDetailsActivity.class).start());
    }

    @Override
    public void initData() {
        selectPeriod(1);
    }

    /** The query's parameters; a subclass narrows them to one agent. */
    public HttpParams params() {
        HttpParams params = new HttpParams();
        // The empty boolean array passes no replace flag to OkGo's varargs parameter, so the
        // library default applies.
        params.put("statisticsType", statisticsType, new boolean[0]);
        return params;
    }

    /** Marks the chosen period tab and loads its figures. */
    public final void selectPeriod(int type) {
        // Stored before params() runs, so the request carries the newly chosen type.
        statisticsType = type;
        for (int i = 0; i < periodTabs.length; i++) {
            periodTabs[i].setSelected(i + 1 == type);
        }
        presenter.loadOrderStatus(params());
    }

    @Override
    public void onCodeError(int code, String json) {
        // Only code 101 holds the statistics; other codes are ignored.
        if (code != 101) return;
        GTranStatisticsModel model = JSON.parseObject(json, GTranStatisticsModel.class);
        averageStoreTurnover.setText(MoneyUtils.formatAmount(model.getAvgStoreTransAmount()));
        // The store and transaction averages go through the same MoneyUtils formatter as the
        // turnover.
        storeNumber.setText(MoneyUtils.formatAmount(model.getAvgStoreNum()));
        transactionsAre.setText(MoneyUtils.formatAmount(model.getAvgTransNum()));
    }

    @Override
    public void onStart5() {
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
