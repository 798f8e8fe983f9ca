/*
 * Lists the transactions of one merchant, page by page, under a header showing the total amount
 * and count for the same filters. initView copies the filter extras into fields, binds the adapter
 * to the shared rows list and sends the first request. requestRecords turns those fields into
 * HttpParams and asks PaymentPresenter for the totals and for one page. Replies arrive in
 * onCodeError keyed by code, where loadingMore decides whether a page replaces or extends rows,
 * and onStart5 stops the loading and refresh indicators. Pull-to-refresh and load-more only set
 * loadingMore and pageNum before calling requestRecords again.
 */
package com.obvetor.zhongfu.wst.ui.activity.resultsummary;

import com.alibaba.fastjson.JSON;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.model.GRunningTabTotalModel;
import com.obvetor.zhongfu.wst.model.GRunntabModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.CommonView;
import app.presenter.PaymentPresenter;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RunningTabActivity extends BaseActivity<CommonView, PaymentPresenter> implements CommonView {
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.no_data_lin)
    public ConstraintLayout noDataLin;
    @BindView(R.id.store_name)
    public TextView storeName;

    @BindView(R.id.money)
    public IconFontTextView money;
    @BindView(R.id.the_number)
    public IconFontTextView theNumber;
    /**
     * Set by loadMore and cleared by refreshData; while true, requestRecords skips the totals and
     * onCodeError appends instead of replacing.
     */
    public boolean loadingMore;
    public int pageNum = 1;
    public int pageSize = 10;
    public HttpParams httpParams;
    public String salesmanId = "";
    public String merchantId, agentId = "";
    /**
     * Defaults to -1, which is also the fallback when the intent has no timeStatus extra.
     */
    public int timeStatus = -1;
    public String startTime, endTime;
    /**
     * The adapter holds this same list, so it is changed in place and must never be reassigned, or
     * the list would stop showing new pages.
     */
    public List<GRunntabModel.RowsDTO> rows = new ArrayList<>();
    public String shopName;

    @Override
    public int getLayoutId() {
        return R.layout.running_tab;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                ActivityStarter.create(RunningTabActivity.getHostActivity(RunningTabActivity.this))
                        .setTargetClass(TransactionManagementScreeningActivity.class).start();
            }
        });
        // Extras must be read first, because requestRecords builds its parameters from the fields
        // they fill.
        readIntentExtras();
        setupList();
        requestRecords(true);
    }

    @Override
    public void onStart5() {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(activity, message);
    }

    @Override
    public void onCodeError(int code, String msg) {
        switch (code) {
            case 103:
                GRunningTabTotalModel gRunningTabTotalModel = JSON.parseObject(msg, GRunningTabTotalModel.class);
                // The totals reply only updates the two header values and leaves the list alone.
                money.setText(MoneyUtils.formatAmount(gRunningTabTotalModel.getTransTotalAmount()));
                theNumber.setText(gRunningTabTotalModel.getTransTotalCount());
                break;
            case 102:

                GRunntabModel getPayRecordModel = JSON.parseObject(msg, GRunntabModel.class);
                // A refresh or first load replaces the list, so rows are cleared here when the new
                // page arrives, not when the refresh starts.
                if (!loadingMore) {
                    rows.clear();
                }
                rows.addAll(getPayRecordModel.getRows());
                // Load-more is closed once every row the server counts is held: with a total of 23
                // it stays open at 20 rows and closes at 23.
                refreshLayout.setNoMoreData(getPayRecordModel.getTotal() <= rows.size());


                // The empty view follows the server total, not rows.size().
                noDataLin.setVisibility(getPayRecordModel.getTotal() == 0 ? View.VISIBLE : View.GONE);
                recycler.getAdapter().notifyDataSetChanged();


                break;
        }
    }

    @Override
    public PaymentPresenter createPresenter() {
        return new PaymentPresenter();
    }

    public final void requestRecords(boolean isShowLoading) {
        httpParams = new HttpParams();
        // TextUtils.isEmpty treats null as empty, so extras missing from the intent
        // (getStringExtra returns null) are simply left out of the request.
        if (!TextUtils.isEmpty(salesmanId)) {
            httpParams.put("salesmanId", salesmanId);
        }
        if (!TextUtils.isEmpty(agentId)) {
            httpParams.put("agentSubordinateId", agentId);
        }
        if (!TextUtils.isEmpty(startTime)) {
            httpParams.put("startTime", DateUtils2.toStartTime(startTime));
        }
        if (!TextUtils.isEmpty(endTime)) {
            httpParams.put("endTime", DateUtils2.toEndTime(endTime));

        }
        // -1 (no extra) and 5 send no statisticsType; then only startTime and endTime, when
        // present, bound the range.
        if (timeStatus != -1 && timeStatus != 5) {
            httpParams.put("statisticsType", timeStatus);

        }
        // Unlike the filters above, merchantId is put without an emptiness check.
        httpParams.put("merchantId", merchantId);
        // the totals are only fetched for the first page
        if (!loadingMore) {
            presenter.loadTradeOrderStatistics(httpParams, isShowLoading);
        }
        // Paging fields are added only after the totals request has been sent with the same params
        // object.
        httpParams.put("pageNum", pageNum);
        httpParams.put("pageSize", pageSize);
        presenter.loadTradeOrderPage(httpParams, isShowLoading);
    }


    public void readIntentExtras() {
        merchantId = getIntent().getStringExtra("merchantId");
        shopName = getIntent().getStringExtra("name");
        salesmanId = getIntent().getStringExtra("salesmanId");
        agentId = getIntent().getStringExtra("agentId");
        timeStatus = getIntent().getIntExtra("timeStatus", -1);
        startTime = getIntent().getStringExtra("sTime");
        endTime = getIntent().getStringExtra("eTime");
        storeName.setText(shopName);
    }


    public final void setupList() {
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter wraps rows itself, which is why onCodeError can change rows and then call
        // notifyDataSetChanged.
        recycler.setAdapter(new com.zhy.adapter.recyclerview.CommonAdapter<GRunntabModel.RowsDTO>(activity, 2131558726, rows) {
            @Override
            public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, GRunntabModel.RowsDTO row, int position) {
                holder.setImageResource(2131362151, MoneyUtils.payTypeIcon(row.getTransType()));

                // Types 1 and 2 get the first two labels; any other value falls through to the
                // third.
                holder.setText(2131362969, row.getTransType() == 1 ? "微信收款" : row.getTransType() == 2 ? "支付宝收款" : "云闪付收款");
                holder.setText(R.id.amount, "+" + MoneyUtils.formatAmount(row.getTransAmount()));
                holder.setText(R.id.time, DateUtils2.formatDateTime(row.getPayTime()));
                holder.itemView.setOnClickListener(new BaseActivity.SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {

                        // The row travels as a Serializable extra under "data", the key
                        // RunningTabDetailsActivity reads.
                        ActivityStarter.create(RunningTabActivity.getListActivity(RunningTabActivity.this))
                                .putSerializable("data", row).setTargetClass(RunningTabDetailsActivity.class).start();
                    }
                });
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    /**
     * 加载更多
     */
    public final void loadMore() {
        loadingMore = true;
        // Derives the next page from the rows already held: 20 rows with pageSize 10 gives 20 / 10
        // + 1 = 3.
        pageNum = rows.size() / pageSize + 1;
        requestRecords(false);
    }

    /**
     * 刷新
     */
    public final void refreshData() {
        // rows is left as it is here; it is replaced in onCodeError when page 1 arrives.
        loadingMore = false;
        pageNum = 1;
        requestRecords(false);
    }

    /**
     * Returns the inherited activity field, which the title-bar handler uses as the launch
     * context.
     */
    public static Activity getHostActivity(RunningTabActivity runningTabActivity) {
        return runningTabActivity.activity;
    }

    /**
     * Returns the same value as getHostActivity; the row click handler uses it as the launch
     * context.
     */
    public static Activity getListActivity(RunningTabActivity runningTabActivity) {
        return runningTabActivity.activity;
    }
}
