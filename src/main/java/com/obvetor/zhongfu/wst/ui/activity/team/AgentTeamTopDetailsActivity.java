/*
 * Shows one agent's transaction amount and count per day or per month, with their sum. The day and
 * month buttons call load with type 1 or 2. Each reply in onCodeError replaces rows, the list the
 * adapter shares, and the sum is recomputed from the new rows.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.model.TransactionStatisticsModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.callback.CommonView;
import app.presenter.ContentPresenter;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * A subordinate agent's detail from the agent ranking: its team's transaction amount and count by
 * day (type 1) or by month (type 2), newest first, with the period's total. TeamTop2Activity
 * passes the agent as "salesmanId" and "salesmanName".
 */
public class AgentTeamTopDetailsActivity extends BaseActivity<CommonView, ContentPresenter> implements CommonView {
    public TextView total;
    public RecyclerView recycler;
    public String agentId;
    public List<TransactionStatisticsModel> rows = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_salesman_chart;
    }

    @Override
    public ContentPresenter createPresenter() {
        return new ContentPresenter();
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        // The agent's id is read from the "salesmanId" extra.
        agentId = getIntent().getStringExtra("salesmanId");
        setTitle(getIntent().getStringExtra("salesmanName"));
        total = findViewById(R.id.total);
        recycler = findViewById(R.id.recycler);
        findViewById(R.id.day).setOnClickListener(v -> load(1));
        findViewById(R.id.month).setOnClickListener(v -> load(2));
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new CommonAdapter<TransactionStatisticsModel>(activity, R.layout.item_salesman_chart, rows) {
            @Override
            public void convert(ViewHolder holder, TransactionStatisticsModel row, int position) {
                holder.setText(R.id.time, row.getStatisticsTime());
                holder.setText(R.id.amount, MoneyUtils.formatAmount(row.getTransAmount()));
                holder.setText(R.id.trade_num, row.getTransNum());
            }
        });
        // The screen opens on the per-day view.
        load(1);
    }

    /** Asks for the agent's totals by day (1) or by month (2). */
    public final void load(int type) {
        HttpParams params = new HttpParams();
        params.put("agentId", agentId);
        params.put("type", type);
        presenter.loadWithOptionalLoading(params, true);
    }

    @Override
    public void onCodeError(int code, String msg) {
        // Every reply is a complete list, so the old rows are dropped rather than appended to.
        rows.clear();
        rows.addAll(JSON.parseArray(msg, TransactionStatisticsModel.class));
        double sum = 0;
        for (TransactionStatisticsModel row : rows) {
            // Amounts arrive as strings and are parsed as doubles: "100.50" and "20" sum to 120.5.
            // An empty reply gives 0, and text that is not a number throws NumberFormatException.
            sum += Double.parseDouble(row.getTransAmount());
        }
        total.setText(MoneyUtils.formatAmount(sum));
        recycler.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStart5() {
        // Only the loading dialog is hidden; the list is updated in onCodeError.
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
