/*
 * Shows a paged list of merchant compliance records, with three money totals above it, filtered by
 * criteria chosen in MerchantcomplianceScreeningActivity. The filters are held in fields. The
 * right title button sends them out under request code 101, and onActivityResult reads them back
 * and starts a refresh. requestData builds new HttpParams from the filters that are set, asks for
 * the totals only when not loading more, and then asks for one page. onCodeError puts the totals
 * response (code 100) into the amount views and appends or replaces rows for every other code,
 * depending on loadingMore.
 */
package com.obvetor.zhongfu.wst.ui.activity.income;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GMerchantSummaryModel;
import com.obvetor.zhongfu.wst.model.GMerchantcomplianceModel;
import com.obvetor.zhongfu.wst.ui.adapter.MerchantcomplianceAdapter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.CommonView;
import app.presenter.DataPresenter;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 激活政策——商户合规性
 */
public class MerchantcomplianceActivity extends BaseActivity<CommonView, DataPresenter>
        implements CommonView {


    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.has_been_credited)
    public TextView hasBeenCredited;
    @BindView(R.id.pending)
    public TextView pending;
    @BindView(R.id.noDataLin)
    public LinearLayout noDataLin;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    public MerchantcomplianceAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned.
     */
    public List<GMerchantcomplianceModel.RowsDTO> rows = new ArrayList<>();
    public HttpParams httpParams = new HttpParams();
    public String merchantInfo;
    public String reachStandardTimeStart;
    public String reachStandardTimeEnd;
    //订单编号
    public String orderNo;
    //激活政策id
    public String activityPolicyId;
    /**
     * Only passed to and from the screening screen; requests use activityPolicyId.
     */
    public String activityPolicyName;
    //入账状态，-1 为不限
    public int entryState = -1;
    //分页参数
    public int pageNum = 1;
    /**
     * A fixed page size of 10; pageNum starts at 1.
     */
    public int pageSize = 10;

    //是否加载更多
    public boolean loadingMore;
    //考核阶段
    public ArrayList<Integer> assessStages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchantcompliance;
    }

    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {

                finish();
            }

            @Override
            public void rightClick() {
                // Sends the current filters to the screening screen; onActivityResult matches
                // request code 101.
                ActivityStarter.create(activity).putString("merchantInfo", merchantInfo)
                        .putString("reachStandardTimeStart", reachStandardTimeStart)
                        .putString("reachStandardTimeEnd", reachStandardTimeEnd)
                        .putString("activityPolicyId", activityPolicyId)
                        .putString("activityPolicyName", activityPolicyName)
                        .putString("orderNo", orderNo)
                        .putInt("entryState", entryState)
                        .putSerializable("assessStages", assessStages)
                        .setTargetClass(MerchantcomplianceScreeningActivity.class).setRequestCode(101).start();
            }
        });
        // Sets up the adapter and refresh listeners before the first request, because its
        // responses use them.
        initRecycler();
        requestData(true);
    }

    public final void requestData(boolean isShow) {
        // Rebuilt on each call so filters removed on the screening screen are not sent again.
        httpParams = new HttpParams();
        if (!TextUtils.isEmpty(activityPolicyId)) {
            httpParams.put("activityPolicyId", activityPolicyId);
        }
        if (!TextUtils.isEmpty(merchantInfo)) {
            httpParams.put("merchantInfo", merchantInfo);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            httpParams.put("orderNo", orderNo);
        }
        if (!TextUtils.isEmpty(reachStandardTimeStart)) {
            httpParams.put("reachStandardTimeStart", DateUtils2.toStartTime(reachStandardTimeStart));
        }
        if (!TextUtils.isEmpty(reachStandardTimeEnd)) {
            httpParams.put("reachStandardTimeEnd", DateUtils2.toEndTime(reachStandardTimeEnd));
        }
        // -1 means any entry state, so the key is left out.
        if (entryState != -1) {
            httpParams.put("entryState", entryState);
        }
        // Comma-joined without a trailing comma, e.g. [1, 3] becomes "1,3".
        StringBuffer assessStagesString = new StringBuffer();
        for (int i = 0; i < assessStages.size(); i++) {
            assessStagesString.append((i == (assessStages.size() - 1)) ? (assessStages.get(i)) : (assessStages.get(i) + ","));
        }
        // Left out when the list is empty or starts with 0, e.g. [0].
        if (assessStages.size() != 0 && assessStages.get(0) != 0) {
            httpParams.put("assessStages", assessStagesString.toString());
        }
        // The totals depend only on the filters, so they are fetched for the first load and for
        // refreshes but not for each extra page.
        if (!loadingMore) {
            presenter.loadStandardProceedsSummary(httpParams, isShow);
        }
        // Paging keys are added after the totals call, so that call sees only the filters.
        httpParams.put("pageNum", pageNum);
        httpParams.put("pageSize", pageSize);
        presenter.loadStandardProceedsPage(httpParams, isShow);
    }

    public final void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // Gets the rows list itself; notifyDataSetChanged is enough after in-place changes.
        adapter = new MerchantcomplianceAdapter(activity, 2131558709, rows);
        recycler.setAdapter(adapter);

        // Pulling up loads the next page and pulling down reloads page 1.
        refreshLayout.setOnLoadMoreListener(this::loadMore);
        refreshLayout.setOnRefreshListener(this::refresh);
        adapter.setListener((view, position) -> openDetails(view, position));
    }

    private void loadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void refresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Opens the record at the tapped position; rows must be in the same order as the adapter's
     * items.
     */
    private void openDetails(View view, int position) {
        ActivityStarter.create(activity).putSerializable("data", rows.get(position))
                .setTargetClass(MerchantcomplianceDetailsActivity.class).start();
    }

    @Override
    public DataPresenter createPresenter() {
        //创建present实例并返回
        return new DataPresenter();
    }

    @Override
    public void onCodeError(int what, String info) {

        // Code 100 is the totals response; each amount is shown as "￥" plus
        // MoneyUtils.formatAmount of its value.
        if (what == 100) {
            GMerchantSummaryModel GMerchantSummaryModel = JSON.parseObject(info, GMerchantSummaryModel.class);
            amount.setText("￥" + MoneyUtils.formatAmount(GMerchantSummaryModel.getCashbackTotal()));
            hasBeenCredited.setText("￥" + MoneyUtils.formatAmount(GMerchantSummaryModel.getCashbackDescendant()));
            pending.setText("￥" + MoneyUtils.formatAmount(GMerchantSummaryModel.getTotalAmount()));
        } else {
            GMerchantcomplianceModel gMerchantcomplianceModel = JSON.parseObject(info, GMerchantcomplianceModel.class);
            // Replaces the list on refresh and appends on load-more.
            if (!loadingMore) {
                rows.clear();
            }
            rows.addAll(gMerchantcomplianceModel.getRows());
            // With total 15: page 1 gives 10 rows, page 2 gives 15, which equals total and stops
            // load-more.
            refreshLayout.setNoMoreData(gMerchantcomplianceModel.getTotal() == rows.size());
            adapter.notifyDataSetChanged();

            // Depends on the server total, so the empty view appears only when nothing matches.
            noDataLin.setVisibility(gMerchantcomplianceModel.getTotal() != 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onStart5() {

        // Ends both refresh and load-more, whichever one started the request.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String error) {

        showError(error);
    }

    @Override
    public void onMessage(String message) {
        // A failed append keeps the page counter on the last page that was loaded.
        if (loadingMore && pageNum > 1) {
            pageNum = pageNum - 1;
        }
        ToastUtil2.showToast(activity, message);
    }

    public final void loadNextPage() {

        // Must be true before the request so that the totals call is skipped and onCodeError
        // appends.
        loadingMore = true;
        pageNum = pageNum + 1;


        requestData(false);
    }

    public final void refreshData() {

        // Allows load-more again after the end was reached earlier.
        refreshLayout.setNoMoreData(false);
        loadingMore = false;
        pageNum = 1;

        // loadingMore is false here, so the totals are fetched again along with page 1.
        requestData(false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that has no Intent leaves the filters unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 101:
                merchantInfo = data.getStringExtra("merchantInfo");
                reachStandardTimeStart = data.getStringExtra("reachStandardTimeStart");
                reachStandardTimeEnd = data.getStringExtra("reachStandardTimeEnd");
                activityPolicyId = data.getStringExtra("activityPolicyId");
                activityPolicyName = data.getStringExtra("activityPolicyName");
                orderNo = data.getStringExtra("orderNo");
                entryState = data.getIntExtra("entryState", -1);
                assessStages = (ArrayList<Integer>) data.getSerializableExtra("assessStages");
                // Clears the old rows at once; autoRefresh then runs the refresh listener, which
                // requests page 1 and the totals with the new filters.
                rows.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.autoRefresh();
                break;
        }
    }
}
