/*
 * Shows one merchant's operating data on the loss-chart layout. initView reads the extras, binds
 * both lists through MerchantLossChartActivity.bindChart, then asks OrderPresenter2 for the two
 * series. Each reply comes back through onCodeError, which picks the series by its code, refills
 * that list in place and refreshes its adapter. onStart5 and onError drive the loading indicator,
 * and onMessage shows toasts.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.obvetor.zhongfu.wst.model.AmountChartModel;
import com.obvetor.zhongfu.wst.ui.activity.data.MerchantLossChartActivity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.CommonView;
import app.presenter.OrderPresenter2;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * A merchant's operating data, opened from the merchant rows with "shopName" and "merchantId":
 * its trade amounts (code 100) and trade counts (code 101) by day, drawn as the loss chart draws
 * them.
 */
public class OperatingdataActivity extends BaseActivity<CommonView, OrderPresenter2> implements CommonView {
    public TitlebarView titlebarView;
    public TextView tvName;
    public RecyclerView recyclerAmount;
    public RecyclerView recyclerNum;

    /**
     * The adapters made by bindChart hold these exact list instances. Replies must therefore be
     * written into them with clear and addAll. Assigning a new list would leave the chart showing
     * the old points.
     */
    public List<AmountChartModel> amounts = new ArrayList<>();
    public List<AmountChartModel> numbers = new ArrayList<>();

    @Override
    public OrderPresenter2 createPresenter() {
        return new OrderPresenter2();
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
        titlebarView.setTitle("经营数据");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        });
        tvName.setText(getIntent().getStringExtra("shopName"));
        // Both charts are bound before any request is sent, so onCodeError always finds an adapter
        // to refresh. true formats values with two decimals, and false shows them as whole counts.
        MerchantLossChartActivity.bindChart(activity, recyclerAmount, amounts, true);
        MerchantLossChartActivity.bindChart(activity, recyclerNum, numbers, false);
        String merchantId = getIntent().getStringExtra("merchantId");
        // Both requests send the same merchant id and page 1. Which chart a reply fills is decided
        // only by the code that onCodeError receives.
        presenter.requestList(merchantId, 1);
        presenter.requestDetail(merchantId, 1);
    }

    @Override
    public void onCodeError(int code, String msg) {
        // Any code other than 100 goes to the counts series. For example, code 101 refills numbers
        // and refreshes recyclerNum.
        List<AmountChartModel> points = code == 100 ? amounts : numbers;
        points.clear();
        points.addAll(JSON.parseArray(msg, AmountChartModel.class));
        (code == 100 ? recyclerAmount : recyclerNum).getAdapter().notifyDataSetChanged();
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
