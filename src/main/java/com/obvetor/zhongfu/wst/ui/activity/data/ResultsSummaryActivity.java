/*
 * Shows the team's transaction totals and a per-period table for the current month by day or the
 * current year by month. The two tab views call selectType, which highlights the tab and computes
 * one begin and end range. It then sends that range to both RecordPresenter requests. onCodeError
 * routes the totals reply to the amount and count views, and the rows reply into rows, which the
 * TransactionStatisticsAdapter shows.
 */
package com.obvetor.zhongfu.wst.ui.activity.data;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.TransactionStatisticsModel;
import com.obvetor.zhongfu.wst.ui.adapter.TransactionStatisticsAdapter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import java.util.ArrayList;
import java.util.List;

import app.callback.CommonView;
import app.presenter.RecordPresenter;
import app.util.DateUtils2;
import app.util.MoneyUtils;
import app.util.ToastUtil2;

/**
 * The agent's results summary from the data tab: its team's transaction amount and count, by day
 * over this month (record type 1) or by month over this year (record type 2). The totals come
 * from RecordPresenter.updateRecord (code 101), one row per day or month from createRecord (code 100).
 */
public class ResultsSummaryActivity extends BaseActivity<CommonView, RecordPresenter> implements CommonView {
    public TextView day, month, amount, num;
    public RecyclerView recycler;
    public TransactionStatisticsAdapter adapter;
    /**
     * The adapter holds this instance, so replies refill it in place.
     */
    public List<TransactionStatisticsModel> rows = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.results_summary_activity;
    }

    @Override
    public RecordPresenter createPresenter() {
        return new RecordPresenter();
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
        day = findViewById(R.id.day);
        month = findViewById(R.id.month);
        amount = findViewById(R.id.amount);
        num = findViewById(R.id.num);
        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TransactionStatisticsAdapter(activity, 2131558748, rows, true);
        recycler.setAdapter(adapter);
        // The day tab is type 1 and the month tab is type 2. The same number is sent as the record
        // type.
        day.setOnClickListener(v -> selectType(1));
        month.setOnClickListener(v -> selectType(2));
    }

    @Override
    public void initData() {
        // Opens on the daily view. selectType needs the views that initView has just bound.
        selectType(1);
    }

    /** Marks the chosen tab and loads the totals and rows from the first day of the month or year to today. */
    public final void selectType(int type) {
        day.setSelected(type == 1);
        month.setSelected(type == 2);
        // Type 1 starts at the first day of the current month. Type 2 starts at the current year
        // followed by "0101", that is, January 1. Both are passed through toStartTime, and the end
        // is today passed through toEndTime.
        String begin = DateUtils2.toStartTime(type == 1 ? DateUtils2.monthStart(DateUtils2.DATE) : DateUtils2.getCurrentYear() + "0101");
        String end = DateUtils2.toEndTime(DateUtils2.getToday());
        // Both requests get the same type and range, so the totals always match the rows shown.
        presenter.updateRecord(type, begin, end, true);
        presenter.createRecord(type, begin, end, false);
    }

    @Override
    public void onCodeError(int code, String json) {
        if (code == 101) {
            JSONObject total = JSON.parseObject(json);
            amount.setText(MoneyUtils.formatAmount(total.get("transAmount")));
            // getIntValue gives 0 when transNum is missing, so the count shows "0" rather than
            // "null".
            num.setText(String.valueOf(total.getIntValue("transNum")));
        } else if (code == 100) {
            rows.clear();
            // The reply must be a JSON array of TransactionStatisticsModel entries. It replaces
            // the previous rows entirely.
            rows.addAll(JSON.parseArray(json, TransactionStatisticsModel.class));
            adapter.notifyDataSetChanged();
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
