/*
 * Shows a lost or about-to-be-lost merchant's daily trade amounts and counts as two bar lists.
 * initView binds both lists through the static bindChart, which OperatingdataActivity reuses. It
 * then asks AccountPresenter2 for the merchant's records and summary. onCodeError routes each
 * reply by code into amounts or numbers, in place, and refreshes the matching list.
 */
package com.obvetor.zhongfu.wst.ui.activity.data;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.model.AmountChartModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.callback.CommonView;
import app.presenter.AccountPresenter2;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A (pre-)lost merchant's trade trend: the daily trade amounts (code 1) and trade counts (code 2)
 * of the merchant given as "merchantId", each a bar of its proportion of the period's peak.
 */
public class MerchantLossChartActivity extends BaseActivity<CommonView, AccountPresenter2> implements CommonView {
    public TitlebarView titlebarView;
    public TextView tvName;
    public RecyclerView recyclerAmount;
    public RecyclerView recyclerNum;

    /**
     * The adapters keep these instances, so they are only ever cleared and refilled, never
     * reassigned.
     */
    public List<AmountChartModel> amounts = new ArrayList<>();
    public List<AmountChartModel> numbers = new ArrayList<>();

    @Override
    public AccountPresenter2 createPresenter() {
        return new AccountPresenter2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_loss_chart;
    }

    @Override
    public void initView() {
        titlebarView = findViewById(R.id.title);
        tvName = findViewById(R.id.tv_name);
        recyclerAmount = findViewById(R.id.recycler_amount);
        recyclerNum = findViewById(R.id.recycler_num);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setTitle("交易走势");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        // The header shows the "name" extra.
        tvName.setText(getIntent().getStringExtra("name"));
        bindChart(activity, recyclerAmount, amounts, true);
        bindChart(activity, recyclerNum, numbers, false);
        String merchantId = getIntent().getStringExtra("merchantId");
        // Both requests send the same merchant id and page 1. The reply code alone decides which
        // chart is filled.
        presenter.loadRecords(merchantId, 1);
        presenter.loadSummary(merchantId, 1);
    }

    /** One row per day: its label, a bar of its proportion and the value. */
    public static void bindChart(Activity activity, RecyclerView recycler, List<AmountChartModel> points, boolean amount) {
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(new CommonAdapter<AmountChartModel>(activity, R.layout.item_chart_bar, points) {
            @Override
            public void convert(ViewHolder holder, AmountChartModel item, int position) {
                ((TextView) holder.getView(R.id.tv_time)).setText(item.getTimeStr());
                ((ZzHorizontalProgressBar) holder.getView(R.id.progress)).setProgress(item.getProportion());
                ((TextView) holder.getView(R.id.tv_value)).setText(amount
                        ? String.format("%.2f", item.getTransAmount()) : String.valueOf((long) item.getTransAmount()));
            }
        });
    }

    @Override
    public void onCodeError(int code, String msg) {
        // Code 1 fills amounts. Any other code, such as 2, fills numbers and refreshes
        // recyclerNum.
        List<AmountChartModel> points = code == 1 ? amounts : numbers;
        points.clear();
        points.addAll(JSON.parseArray(msg, AmountChartModel.class));
        (code == 1 ? recyclerAmount : recyclerNum).getAdapter().notifyDataSetChanged();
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
