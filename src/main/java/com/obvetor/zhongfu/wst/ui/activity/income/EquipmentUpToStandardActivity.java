/*
 * Shows a paged list of devices that reached a standard, with three money totals above it,
 * filtered by criteria chosen in EquipmentToStandardScreeningActivity. The filter values live in
 * fields. The title bar's right button sends them to the screening screen under request code 101,
 * and onActivityResult copies the returned values back and starts a refresh. requestData builds
 * new HttpParams from whichever filters are set, then asks the presenter for the totals and for
 * one page. onCodeError sends each response, by its what code, either to the three amount views or
 * to the rows list. loadNextPage and refreshData set pageNum and loadingMore before calling
 * requestData, and loadingMore decides whether rows are appended or replaced.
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
import com.obvetor.zhongfu.wst.model.GEquipmenttoStandardModel;
import com.obvetor.zhongfu.wst.model.GMerchantSummaryModel;
import com.obvetor.zhongfu.wst.ui.adapter.EquipmentToStandardAdapter;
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
 * 设备达标
 */
public class EquipmentUpToStandardActivity extends BaseActivity<CommonView, DataPresenter>
        implements CommonView {


    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.amount)
    public TextView amount;
    @BindView(R.id.has_been_credited)
    public TextView hasBeenCredited;
    @BindView(R.id.pending)
    public TextView pending;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.noDataLin)
    public LinearLayout noDataLin;
    public EquipmentToStandardAdapter adapter;
    /**
     * The adapter holds this same list instance, so it must only be changed in place (clear,
     * addAll) and never reassigned, or the list on screen would stop following it.
     */
    public List<GEquipmenttoStandardModel.RowsDTO> rows = new ArrayList<>();
    /**
     * requestData replaces this object on every call.
     */
    public HttpParams httpParams = new HttpParams();
    /**
     * The selected model and type ids are joined into comma lists in requestData; the matching
     * Name fields are only passed to and from the screening screen and are never sent to the
     * server here.
     */
    public ArrayList<String> deviceModelIds = new ArrayList<>();
    public ArrayList<String> deviceTypeIds = new ArrayList<>();
    public String deviceModelIdsName;
    public String deviceTypeIdsName;
    public String deviceSn;
    /**
     * Kept exactly as the screening screen returned them and converted only when a request is
     * built.
     */
    public String reachStandardTimeStart;
    public String reachStandardTimeEnd;
    public String merchantInfo;
    //订单编号
    public String orderNo;
    //激活政策id
    public String activityPolicyId;
    /**
     * Only passed to and from the screening screen; the request uses activityPolicyId.
     */
    public String activityPolicyName;
    //入账状态，-1 为不限
    public int entryState = -1;
    //分页参数
    public int pageNum = 1;
    /**
     * A fixed page size of 10 drives the paging arithmetic used in onCodeError.
     */
    public int pageSize = 10;

    //是否加载更多
    public boolean loadingMore;
    //考核阶段
    public ArrayList<Integer> assessStages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_up_to_standard;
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
                // Sends every current filter so the screening screen receives the present state;
                // request code 101 is the one onActivityResult checks.
                ActivityStarter.create(activity).putString("merchantInfo", merchantInfo)
                        .putString("deviceModelIdsName", deviceModelIdsName)
                        .putString("deviceTypeIdsName", deviceTypeIdsName)
                        .putString("reachStandardTimeStart", reachStandardTimeStart)
                        .putString("reachStandardTimeEnd", reachStandardTimeEnd)
                        .putSerializable("deviceModelIds", deviceModelIds)
                        .putSerializable("deviceTypeIds", deviceTypeIds)
                        .putString("deviceSn", deviceSn)
                        .putString("activityPolicyId", activityPolicyId)
                        .putString("activityPolicyName", activityPolicyName)
                        .putString("orderNo", orderNo)
                        .putInt("entryState", entryState)
                        .putSerializable("assessStages", assessStages)
                        .setTargetClass(EquipmentToStandardScreeningActivity.class).setRequestCode(101).start();
            }
        });
        // Must run before requestData, because responses write to the adapter and the refresh
        // layout that initRecycler sets up.
        initRecycler();
        // Only this first load passes true; refreshes and page loads pass false.
        requestData(true);
    }

    public final void requestData(boolean isShow) {
        // A fresh object each call, so a filter cleared on the screening screen does not carry
        // over from the previous request.
        httpParams = new HttpParams();
        // TextUtils.isEmpty is true for both null and "", so filters that were never set are left
        // out of the request.
        if (!TextUtils.isEmpty(activityPolicyId)) {
            httpParams.put("activityPolicyId", activityPolicyId);
        }
        if (!TextUtils.isEmpty(deviceSn)) {
            httpParams.put("deviceSn", deviceSn);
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
        // -1 stands for no restriction, so the key is omitted rather than sent.
        if (entryState != -1) {
            httpParams.put("entryState", entryState);
        }
        // Joins the stages with commas and no trailing comma, e.g. [1, 3] gives "1,3", [2] gives
        // "2", and an empty list gives "".
        StringBuffer assessStagesString = new StringBuffer();
        for (int i = 0; i < assessStages.size(); i++) {
            assessStagesString.append((i == (assessStages.size() - 1)) ? (assessStages.get(i)) : (assessStages.get(i) + ","));
        }
        // Sent only when the list is non-empty and its first element is not 0; [0] and [0, 2] both
        // leave the key out.
        if (assessStages.size() != 0 && assessStages.get(0) != 0) {
            httpParams.put("assessStages", assessStagesString.toString());
        }
        StringBuffer deviceTypeIdsString = new StringBuffer();
        for (int i = 0; i < deviceTypeIds.size(); i++) {
            deviceTypeIdsString.append((i == (deviceTypeIds.size() - 1)) ? (deviceTypeIds.get(i)) : (deviceTypeIds.get(i) + ","));
        }
        // Same rule for type ids: left out when the list is empty or its first id is null or "".
        if (deviceTypeIds.size() != 0 && !TextUtils.isEmpty(deviceTypeIds.get(0))) {
            httpParams.put("deviceTypeIds", deviceTypeIdsString.toString());
        }
        StringBuffer deviceModelIdsString = new StringBuffer();
        for (int i = 0; i < deviceModelIds.size(); i++) {
            deviceModelIdsString.append((i == (deviceModelIds.size() - 1)) ? (deviceModelIds.get(i)) : (deviceModelIds.get(i) + ","));
        }
        if (deviceModelIds.size() != 0 && !TextUtils.isEmpty(deviceModelIds.get(0))) {
            httpParams.put("deviceModelIds", deviceModelIdsString.toString());
        }
        // Issued before pageNum and pageSize are added, so at this point the params hold only the
        // filters; it runs on every call, including load-more.
        presenter.loadDeviceStandardProceedsSummary(httpParams, isShow);
        httpParams.put("pageNum", pageNum);
        httpParams.put("pageSize", pageSize);
        presenter.loadDeviceStandardProceedsPage(httpParams, isShow);
    }

    public final void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets the rows list itself, which is why later changes only need
        // notifyDataSetChanged.
        adapter = new EquipmentToStandardAdapter(activity, 2131558709, rows);
        recycler.setAdapter(adapter);

        // Pulling up loads the next page and pulling down reloads from page 1.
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

    private void openDetails(View view, int position) {
        // position indexes rows directly, so rows has to match what the adapter shows.
        ActivityStarter.create(activity).putSerializable("data", rows.get(position))
                .setTargetClass(EquipmentToStandardDetailsActivity.class).start();
    }

    @Override
    public DataPresenter createPresenter() {
        //创建present实例并返回
        return new DataPresenter();
    }

    @Override
    public void onCodeError(int what, String info) {

        // Code 102 marks the totals response; every other code is parsed as a page of rows. Each
        // amount is shown as "￥" followed by MoneyUtils.formatAmount of the value.
        if (what == 102) {
            GMerchantSummaryModel gMerchantSummaryModel = JSON.parseObject(info, GMerchantSummaryModel.class);
            amount.setText("￥" + MoneyUtils.formatAmount(gMerchantSummaryModel.getCashbackTotal()));
            hasBeenCredited.setText("￥" + MoneyUtils.formatAmount(gMerchantSummaryModel.getCashbackDescendant()));
            pending.setText("￥" + MoneyUtils.formatAmount(gMerchantSummaryModel.getTotalAmount()));
        } else {
            GEquipmenttoStandardModel gEquipmenttoStandardModel = JSON.parseObject(info, GEquipmenttoStandardModel.class);
            // A refresh replaces the list, while a load-more keeps the earlier pages and appends.
            if (!loadingMore) {
                rows.clear();
            }
            rows.addAll(gEquipmenttoStandardModel.getRows());
            // Example with total 23: after pages 1, 2 and 3, rows.size() is 10, 20 and then 23,
            // and only the third equals total, which turns off further load-more.
            refreshLayout.setNoMoreData(gEquipmenttoStandardModel.getTotal() == rows.size());
            adapter.notifyDataSetChanged();

            // Uses the server total, not rows.size(), so the empty view appears only when the
            // filters match nothing at all.
            noDataLin.setVisibility(gEquipmenttoStandardModel.getTotal() != 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onStart5() {

        // Finishes both the refresh and load-more animations, because nothing records which
        // gesture started the request.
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
        ToastUtil2.showToast(activity, message);
    }

    public final void loadNextPage() {

        // Must be set before the request so onCodeError appends instead of clearing.
        loadingMore = true;
        // The page number goes up before the request, e.g. from 1 to 2.
        pageNum = pageNum + 1;


        requestData(false);
    }

    public final void refreshData() {

        // Clears an earlier no-more-data state so load-more works again after a reload.
        refreshLayout.setNoMoreData(false);
        loadingMore = false;
        pageNum = 1;

        requestData(false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that has no Intent leaves all filters as they were.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 101:
                // Every filter is overwritten from the returned extras, so the screening screen
                // has to send back all of them, even unchanged ones.
                deviceModelIds = (ArrayList<String>) data.getSerializableExtra("deviceModelIds");
                deviceTypeIds = (ArrayList<String>) data.getSerializableExtra("deviceTypeIds");
                deviceModelIdsName = data.getStringExtra("deviceModelIdsName");
                deviceTypeIdsName = data.getStringExtra("deviceTypeIdsName");
                deviceSn = data.getStringExtra("deviceSn");
                merchantInfo = data.getStringExtra("merchantInfo");
                reachStandardTimeStart = data.getStringExtra("reachStandardTimeStart");
                reachStandardTimeEnd = data.getStringExtra("reachStandardTimeEnd");
                activityPolicyId = data.getStringExtra("activityPolicyId");
                activityPolicyName = data.getStringExtra("activityPolicyName");
                orderNo = data.getStringExtra("orderNo");
                entryState = data.getIntExtra("entryState", -1);
                assessStages = (ArrayList<Integer>) data.getSerializableExtra("assessStages");
                // Empties the list at once, then autoRefresh shows the refresh header and runs the
                // refresh listener from initRecycler, which reloads page 1 with the new filters.
                rows.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.autoRefresh();
                break;
        }
    }
}
