/*
 * Shows a salesman's transaction amount and count for each period in a list, with the summed
 * amount above it. Opening the view loads the daily points; the day and month buttons call load,
 * which records the mode and sends salesmanId and type to the presenter. The answer arrives in
 * onCodeError, which replaces the shared points list, totals the amounts and refreshes both views.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.model.TransactionStatisticsModel;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import com.obvetor.zhongfu.wst.ui.activity.team.TeamTopDetailsActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.callback.CommonView;
import app.presenter.OrderPresenter4;
import app.util.MoneyUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * The trend tab of a salesman's detail: the salesman's transaction amount and count per day of
 * the last days (type 1) or per month (type 2), one point per row, newest first, with the period's
 * total above them. The salesman is TeamTopDetailsActivity.salesmanId.
 */
public class SalesmanChartFragment extends BaseMvpFragment<CommonView, OrderPresenter4> implements CommonView {
    public TextView total;
    public RecyclerView recycler;
    /**
     * Remembers the mode last requested: 1 for days, 2 for months. It starts at 1, so the first
     * load is by day.
     */
    public int type = 1;
    /**
     * The adapter is given this exact list, so results must be copied into it rather than assigned
     * as a new list.
     */
    public List<TransactionStatisticsModel> points = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_salesman_chart;
    }

    @Override
    public OrderPresenter4 createPresenter() {
        return new OrderPresenter4();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        total = view.findViewById(R.id.total);
        recycler = view.findViewById(R.id.recycler);
        view.findViewById(R.id.day).setOnClickListener(v -> load(1));
        view.findViewById(R.id.month).setOnClickListener(v -> load(2));
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new CommonAdapter<TransactionStatisticsModel>(activity, R.layout.item_salesman_chart, points) {
            @Override
            public void convert(ViewHolder holder, TransactionStatisticsModel point, int position) {
                holder.setText(R.id.time, point.getStatisticsTime());
                holder.setText(R.id.amount, MoneyUtils.formatAmount(point.getTransAmount()));
                holder.setText(R.id.trade_num, point.getTransNum());
            }
        });
        // Starts the first request as soon as the views and adapter are ready, so a fast answer
        // always has a target.
        load(type);
    }

    /** Asks for the salesman's points by day (1) or by month (2). */
    public final void load(int type) {
        // type is stored before the request is sent, so it follows the last button pressed even if
        // that request fails.
        this.type = type;
        HttpParams params = new HttpParams();
        // salesmanId is read from a static field of TeamTopDetailsActivity, so that activity must
        // have set it before this tab loads.
        params.put("salesmanId", TeamTopDetailsActivity.salesmanId);
        params.put("type", type);
        presenter.queryChart(params);
    }

    @Override
    public void onCodeError(int code, String msg) {
        // Every code is treated as a chart result, and msg must be a JSON array of points.
        points.clear();
        points.addAll(JSON.parseArray(msg, TransactionStatisticsModel.class));
        double sum = 0;
        for (TransactionStatisticsModel point : points) {
            // Each amount string must parse as a number, or parseDouble throws. For example,
            // "12.50" and "7.5" give a sum of 20.0 before formatting; an empty list gives 0.
            sum += Double.parseDouble(point.getTransAmount());
        }
        total.setText(MoneyUtils.formatAmount(sum));
        recycler.getAdapter().notifyDataSetChanged();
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
