/*
 * Shows how many of the team's merchants traded and the active share, with a per-agent breakdown,
 * for one of three periods. Each period tab calls selectPeriod. selectPeriod highlights the tab
 * and sends one set of params to two OrderPresenter requests. onCodeError routes the replies by
 * code: the team totals go to the two header views, and the list of agents goes into rows, which
 * the adapter shows.
 */
package com.obvetor.zhongfu.wst.ui.activity.data;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GActivityStatisticsModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.callback.CommonView;
import app.presenter.OrderPresenter;
import app.util.MoneyUtils;
import app.util.ToastUtil2;

/**
 * Active merchants from the data tab: how many of the team's merchants traded and their share,
 * for yesterday, last week or last month (statisticsType 1-3), from OrderPresenter.loadOrderSummary
 * (code 103), and the same per direct subordinate agent from loadOrdersWithProgress (code 105).
 */
public class ActiveMerchantsActivity extends BaseActivity<CommonView, OrderPresenter> implements CommonView {
    public TextView[] periodTabs;
    public TextView numberOfActive, activeRate;
    public RecyclerView recycler;
    /**
     * Shown by the adapter built in initView. It is refilled in place when code 105 arrives.
     */
    public List<JSONObject> rows = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.active_merchants_activity;
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void initView() {
        TitlebarView titlebarView = (TitlebarView) findViewById(R.id.title);
        titlebarView.setTitle("活跃商户");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        numberOfActive = findViewById(R.id.numberOfActive);
        activeRate = findViewById(R.id.activeRate);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new CommonAdapter<JSONObject>(activity, R.layout.active_merchants_item, rows) {
            @Override
            public void convert(ViewHolder holder, JSONObject row, int position) {
                holder.setText(R.id.txt_agent_name, row.getString("agentInfo"));
                holder.setText(R.id.numberOfActive, row.getString("activeNumber"));
                // activeRate is passed raw to MoneyUtils.formatAmount, and "%" is appended to the
                // result.
                holder.setText(R.id.activeRate, MoneyUtils.formatAmount(row.get("activeRate")) + "%");
            }
        });
        // Tab order fixes statisticsType: index 0 sends 1, index 1 sends 2, index 2 sends 3.
        periodTabs = new TextView[]{findViewById(R.id.activeDay), findViewById(R.id.activeWeek), findViewById(R.id.activeMonth)};
        for (int i = 0; i < periodTabs.length; i++) {
            // The type is copied into a final local so that each listener captures its own value
            // rather than the loop counter.
            final int type = i + 1;
            periodTabs[i].setOnClickListener(v -> selectPeriod(type));
        }
    }

    @Override
    public void initData() {
        // Opens on the first period. periodTabs, which selectPeriod loops over, is filled in
        // initView.
        selectPeriod(1);
    }

    /** Marks the chosen period tab and loads the team's figures and the direct agents' rows. */
    public final void selectPeriod(int type) {
        // Exactly one tab is selected: the one whose position plus one equals type.
        for (int i = 0; i < periodTabs.length; i++) {
            periodTabs[i].setSelected(i + 1 == type);
        }
        HttpParams params = new HttpParams();
        params.put("statisticsType", type, new boolean[0]);
        // The totals and the per-agent rows share the same params, so both always describe the
        // same period.
        presenter.loadOrderSummary(params);
        presenter.loadOrdersWithProgress(params, false);
    }

    @Override
    public void onCodeError(int code, String json) {
        if (code == 103) {
            // The header shows getActiveNumber as given, and the rate is formatted like the rows'
            // rates, with "%" appended.
            GActivityStatisticsModel model = JSON.parseObject(json, GActivityStatisticsModel.class);
            numberOfActive.setText(model.getActiveNumber());
            activeRate.setText(MoneyUtils.formatAmount(model.getActiveRate()) + "%");
        } else if (code == 105) {
            rows.clear();
            rows.addAll(JSON.parseArray(json, JSONObject.class));
            recycler.getAdapter().notifyDataSetChanged();
        }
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
