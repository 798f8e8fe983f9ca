/*
 * Shows per-merchant transaction totals for the filters passed in the intent, under a header with
 * the overall amount, count and a readable time range. initView copies the filter extras into
 * fields, writes the range label from timeStatus, binds the adapter to rows and sends the first
 * request. requestRecords builds HttpParams from the fields and asks PaymentPresenter for the
 * statistics and for one page. Replies come back through onCodeError by code, where loadingMore
 * decides whether a page replaces or extends rows. Tapping a merchant opens RunningTabActivity
 * with the same filters plus that merchant.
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
import com.obvetor.zhongfu.wst.model.GTransactionManageStaticsictModel;
import com.obvetor.zhongfu.wst.model.GTransactionManagementModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.CommonView;
import app.presenter.PaymentPresenter;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.Logger;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TransactionManageScreeningResultsActivity extends BaseActivity<CommonView, PaymentPresenter> implements CommonView {
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.no_data_lin)
    public ConstraintLayout noDataLin;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.money)
    public IconFontTextView money;
    @BindView(R.id.the_number)
    public IconFontTextView theNumber;
    /**
     * Set by loadMore and cleared by refreshData; while true, the statistics are skipped and new
     * pages are appended.
     */
    public boolean loadingMore;
    public int pageNum = 1;
    public int pageSize = 10;
    public HttpParams httpParams;
    public String salesmanId = "";
    public String merchantId, agentId = "";
    public int timeStatus = -1;
    public String startTime, endTime;
    /**
     * Shared by reference with the adapter, so it is only modified in place.
     */
    public List<GTransactionManagementModel.RowsDTO> rows = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.transaction_management_screening_results_activity;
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

            }
        });
        // Here the merchant filter comes from the "searchName" extra, not from "merchantId".
        merchantId = getIntent().getStringExtra("searchName");
        salesmanId = getIntent().getStringExtra("salesmanId");
        agentId = getIntent().getStringExtra("agentId");
        timeStatus = getIntent().getIntExtra("timeStatus", -1);
        startTime = getIntent().getStringExtra("sTime");
        endTime = getIntent().getStringExtra("eTime");
        Logger.log("timeStatus=" + timeStatus + "  " + startTime + "  " + endTime);
        // Each timeStatus gives the header its own range. -1 and 1 run from today's midnight to
        // now, and 2 covers one whole day taken from DateUtils2.shiftDate. 3 runs from the start
        // of the week to now and 4 from the start of the month to now. Any other value leaves the
        // text as laid out.
        switch (timeStatus) {
            case -1:
            case 1:
                time.setText(DateUtils2.formatDate(DateUtils2.getToday()) + " 00:00:00" + " ~ " + DateUtils2.formatDateTime(DateUtils2.currentDateTime()));
                break;
            case 2:
                time.setText(DateUtils2.shiftDate('5', DateUtils2.currentDateTime()) + " 00:00:00" + " ~ " + DateUtils2.shiftDate('5', DateUtils2.currentDateTime()) + " 23:59:59");
                break;
            case 3:
                time.setText(DateUtils2.weekStart("yyyy.MM.dd") + " 00:00:00" + " ~ " + DateUtils2.formatDateTime(DateUtils2.currentDateTime()));
                break;
            case 4:

                time.setText(DateUtils2.monthStart("yyyy.MM.dd") + " 00:00:00" + " ~ " + DateUtils2.formatDateTime(DateUtils2.currentDateTime()));
                break;
            case 5:
                // A custom range needs both dates; if either is missing the label stays unchanged.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    // If the range ends today, the end shown is the current time instead of
                    // 23:59:59, so the label never runs past now.
                    if (endTime.equals(DateUtils2.getToday())) {
                        time.setText(DateUtils2.formatDateTime(startTime + " 00:00:00") + " ~ " + DateUtils2.formatDateTime(DateUtils2.currentDateTime()));
                    } else {
                        time.setText(DateUtils2.formatDateTime(startTime + " 00:00:00") + " ~ " + DateUtils2.formatDateTime(endTime + " 23:59:59"));
                    }
                }
                break;
        }


        // Filters and list must be ready before the first request, which reads the fields and
        // fills rows.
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
            case 101:
                // The statistics reply only updates the header.
                GTransactionManageStaticsictModel gPaymentAmountModel = JSON.parseObject(msg, GTransactionManageStaticsictModel.class);
                money.setText(MoneyUtils.formatAmount(gPaymentAmountModel.getTransAmount()));
                theNumber.setText(gPaymentAmountModel.getTransNum() + "");
                break;
            case 100:

                GTransactionManagementModel getPayRecordModel = JSON.parseObject(msg, GTransactionManagementModel.class);
                // Rows are cleared only for a reply that is not a load-more, so page 1 replaces
                // the list and later pages extend it.
                if (!loadingMore) {
                    rows.clear();
                }
                rows.addAll(getPayRecordModel.getRows());
                // Load-more closes once every counted row is held: with a total of 15, 10 rows
                // keep it open and 15 close it.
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
        // Every filter, the merchant included, is sent only when it is not empty. getStringExtra
        // gives null for a missing extra, and TextUtils.isEmpty treats that as empty.
        if (!TextUtils.isEmpty(merchantId)) {
            httpParams.put("merchantId", merchantId);
        }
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
        // -1 and 5 send no statisticsType, which leaves startTime and endTime, when present, to
        // bound the range.
        if (timeStatus != -1 && timeStatus != 5) {
            httpParams.put("statisticsType", timeStatus);

        }
        // the statistics are only fetched for the first page
        if (!loadingMore) {
            presenter.loadTradeManageStatistics(httpParams, isShowLoading);
        }
        // Paging fields are added after the statistics request has been sent with the same params
        // object.
        httpParams.put("pageNum", pageNum);
        httpParams.put("pageSize", pageSize);
        presenter.loadTradeManagePage(httpParams, isShowLoading);
    }


    public final void setupList() {
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter wraps rows directly, so changes made in onCodeError show up after
        // notifyDataSetChanged.
        recycler.setAdapter(new com.zhy.adapter.recyclerview.CommonAdapter<GTransactionManagementModel.RowsDTO>(activity, 2131558747, rows) {
            @Override
            public void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, GTransactionManagementModel.RowsDTO row, int position) {
                // The merchant label joins shop name and id, so shop "A" with id "12" becomes "A
                // (12)"; the same text is passed on as "name".
                holder.setText(2131362852, row.getShopName() + " (" + row.getMerchantId() + ")");
                holder.setText(2131363503, MoneyUtils.formatAmount(row.getTransAmount()));
                holder.setText(2131363516, row.getTransNum() + "");
                holder.itemView.setOnClickListener(new BaseActivity.SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {

                        // These extra keys match the ones RunningTabActivity.readIntentExtras
                        // reads, so the transaction list keeps this screen's salesman, agent and
                        // time filters and adds the merchant id.
                        ActivityStarter.create(TransactionManageScreeningResultsActivity.getHostActivity(TransactionManageScreeningResultsActivity.this))
                                .putString("name", row.getShopName() + " (" + row.getMerchantId() + ")")
                                .putString("merchantId", row.getMerchantId())
                                .putString("salesmanId", TransactionManageScreeningResultsActivity.getSalesmanId(TransactionManageScreeningResultsActivity.this))
                                .putString("agentId", TransactionManageScreeningResultsActivity.getAgentId(TransactionManageScreeningResultsActivity.this))
                                .putInt("timeStatus", TransactionManageScreeningResultsActivity.getTimeStatus(TransactionManageScreeningResultsActivity.this))
                                .putString("sTime", TransactionManageScreeningResultsActivity.getStartTime(TransactionManageScreeningResultsActivity.this))
                                .putString("eTime", TransactionManageScreeningResultsActivity.getEndTime(TransactionManageScreeningResultsActivity.this))
                                .setTargetClass(RunningTabActivity.class)
                                .start();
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
        // The next page follows from the rows already held: 10 rows with pageSize 10 gives 10 / 10
        // + 1 = 2.
        pageNum = rows.size() / pageSize + 1;
        requestRecords(false);
    }

    /**
     * 刷新
     */
    public final void refreshData() {
        loadingMore = false;
        pageNum = 1;
        // Unlike RunningTabActivity, the list is emptied at once, before the reply arrives.
        rows.clear();
        recycler.getAdapter().notifyDataSetChanged();
        requestRecords(false);
    }

    /**
     * Returns the inherited activity field, used as the launch context when a row is clicked.
     */
    public static Activity getHostActivity(TransactionManageScreeningResultsActivity transactionManageScreeningResultsActivity) {
        return transactionManageScreeningResultsActivity.activity;
    }

    /**
     * These accessors read the filter fields at the moment a row is tapped; the fields are set
     * only in initView.
     */
    public static String getSalesmanId(TransactionManageScreeningResultsActivity transactionManageScreeningResultsActivity) {
        return transactionManageScreeningResultsActivity.salesmanId;

    }

    public static String getAgentId(TransactionManageScreeningResultsActivity transactionManageScreeningResultsActivity) {
        return transactionManageScreeningResultsActivity.agentId;

    }

    public static int getTimeStatus(TransactionManageScreeningResultsActivity transactionManageScreeningResultsActivity) {
        return transactionManageScreeningResultsActivity.timeStatus;

    }

    public static String getStartTime(TransactionManageScreeningResultsActivity transactionManageScreeningResultsActivity) {
        return transactionManageScreeningResultsActivity.startTime;
    }

    public static String getEndTime(TransactionManageScreeningResultsActivity transactionManageScreeningResultsActivity) {
        return transactionManageScreeningResultsActivity.endTime;

    }
}
