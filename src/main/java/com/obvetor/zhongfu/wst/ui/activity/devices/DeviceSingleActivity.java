/*
 * Shows a paged list of devices of one type and model, with summary counts above it, and lets the
 * user narrow the list through a separate filter screen. initView reads the name, type id and
 * model id from the launching intent and wires up the title bar, the list and pull-to-refresh.
 * loadData and reloadFirstPage ask the presenter for both the summary and page 1, while
 * loadNextPage asks only for the next page. Results come back through onCodeError, keyed by
 * request code, and fill either the counters or the shared rows list. The filter fields travel to
 * DeviceSingleScreeningActivity and back through onActivityResult, which stores them and reloads
 * from page 1.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.model.DevicePageModel;
import com.obvetor.zhongfu.wst.model.DeviceSummaryModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.business.adapter.DevicePageAdapter;
import app.callback.CommonView;
import app.presenter.MerchantPresenter;
import app.util.ActivityStarter;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DeviceSingleActivity extends BaseActivity<CommonView, MerchantPresenter> implements CommonView {

    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.noDataLin)
    public ConstraintLayout noDataLin;


    public DevicePageAdapter adapter;
    /**
     * The 1-based page index sent with every page request. loadNextPage raises it before
     * requesting, and onMessage steps it back while a load-more is in progress.
     */
    public int pageNum = 1;
    /**
     * The number of rows requested per page, passed unchanged to every summary and page request.
     */
    public int pageSize = 15;
    /**
     * True while the latest page request is an append. In onCodeError it decides whether incoming
     * rows replace or extend the list, and in onMessage whether pageNum is rolled back.
     */
    public boolean isLoadingMore;
    /**
     * Backing list for the adapter. It is created once and afterwards only cleared and appended
     * to, and the adapter is built over this same list in initView.
     */
    public List<DevicePageModel.RowsDTO> rows = new ArrayList<>();
    /**
     * Filter values, null when unset. They are sent with every summary and page request and
     * round-trip through the screening activity.
     */
    public String startDeviceSn = null;
    public String endDeviceSn = null;
    public String startQrSn = null;
    public String endQrSn = null;
    public String stockStatus = null;
    public String bindStatus = null;
    public String startCreateTime = null;
    public String endCreateTime = null;
    public String startBindTime = null;
    public String endBindTime = null;
    public String subordinateAgentId = null;
    /**
     * The chosen subordinate's display name. It is carried to and from the filter screen but is
     * not passed to the presenter.
     */
    public String subordinateName = null;
    public String merchantId = null;

    /**
     * Values read from the launching intent: the title text, plus the type and model ids that
     * scope every request.
     */
    public String deviceName;
    public String deviceTypeId;
    public String deviceModelId;


    @Override
    public int getLayoutId() {
        return 2131558518;
    }


    @Override
    public void loadData() {
        // Requests the summary counts and the current page together, using whatever filters and
        // page number are set at the time.
        presenter.loadDeviceModelSummaryPage(deviceTypeId, deviceModelId, pageNum, pageSize, startDeviceSn,
                endDeviceSn, startQrSn, endQrSn, stockStatus, bindStatus, startCreateTime,
                endCreateTime, startBindTime, endBindTime, subordinateAgentId, merchantId);
        presenter.loadDeviceModelTransferPage(deviceTypeId, deviceModelId, pageNum, pageSize, startDeviceSn,
                endDeviceSn, startQrSn, endQrSn, stockStatus, bindStatus, startCreateTime,
                endCreateTime, startBindTime, endBindTime, subordinateAgentId, merchantId);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);

        // Read before the title is set, because deviceName becomes the title text and both ids are
        // needed by every later request.
        deviceName = getIntent().getStringExtra("name");
        deviceTypeId = getIntent().getStringExtra("deviceTypeId");
        deviceModelId = getIntent().getStringExtra("deviceModelId");

        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(2131689501);
        titlebarView.setBackgroundResource(2131099732);
        titlebarView.setTitleColor(2131952743);
        titlebarView.setRightText("");
        titlebarView.setRightTextColor(2131952743);
        titlebarView.setRightTextSize(15);
        titlebarView.setTitle(deviceName);
        // The left button closes the screen. The right button opens the filter screen with the
        // current filters and request code 101, and its result returns in onActivityResult.
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                //点击筛选，传递过滤字段
                ActivityStarter.create(activity).setTargetClass(DeviceSingleScreeningActivity.class)
                        .putString("startDeviceSn", startDeviceSn)
                        .putString("endDeviceSn", endDeviceSn)
                        .putString("", startQrSn)
                        .putString("", endQrSn)
                        .putString("stockStatus", stockStatus)
                        .putString("bindStatus", bindStatus)
                        .putString("startCreateTime", startCreateTime)
                        .putString("endCreateTime", endCreateTime)
                        .putString("startBindTime", startBindTime)
                        .putString("endBindTime", endBindTime)
                        .putString("subordinateAgentId", subordinateAgentId)
                        .putString("subordinateName", subordinateName)
                        .putString("merchantId", merchantId)
                        .setRequestCode(101)
                        .start();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);

        // 下拉刷新和加载更多
        refreshLayout.setEnableRefresh(true);
        // The adapter is given the rows field itself, which onCodeError later clears and fills
        // before calling notifyDataSetChanged.
        adapter = new DevicePageAdapter(this, 2131558716, rows);
        recycler.setAdapter(adapter);

        // Pull-up triggers loadNextPage and pull-down triggers reloadFirstPage.
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        refreshLayout.setOnRefreshListener(this::onRefresh);
    }


    /**
     * Parses each JSON result according to its request code. Code 1 fills the five counters. Code
     * 2 merges a page of rows into the list and updates the empty view and the load-more state.
     */
    @Override
    public void onCodeError(int requestCode, String str) {
        if (requestCode == 1) {
            DeviceSummaryModel result = JSON.parseObject(str, DeviceSummaryModel.class);
            totalNum.setText(String.valueOf(result.getTotalNum()));
            inStockNum.setText(String.valueOf(result.getInStockNum()));
            outStockNum.setText(String.valueOf(result.getOutStockNum()));
            unbindNum.setText(String.valueOf(result.getUnbindNum()));
            bindedNum.setText(String.valueOf(result.getBindedNum()));
        } else if (requestCode == 2) {
            DevicePageModel result = JSON.parseObject(str, DevicePageModel.class);
            List<DevicePageModel.RowsDTO> rows2 = result.getRows();


            // On a refresh the old rows are dropped so page 1 replaces them; on a load-more the
            // new page is appended.
            if (!isLoadingMore) {
                rows.clear();
            }
            rows.addAll(rows2);

            // The empty view follows the server total, not the number of rows held locally.
            noDataLin.setVisibility(result.getTotal() == 0 ? View.VISIBLE : View.GONE);

            adapter.notifyDataSetChanged();

            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            //已加载的行数不少于总行数时传入true
            refreshLayout.setNoMoreData(!(result.getTotal() > rows.size()));

        }

    }

    /**
     * Adapts SmartRefreshLayout's callback shape to the paging methods; the layout argument is
     * ignored.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadFirstPage();
    }


    /**
     * Summary counters, written by onCodeError for request code 1.
     */
    @BindView(R.id.totalNum)
    public IconFontTextView totalNum;
    @BindView(R.id.inStockNum)
    public IconFontTextView inStockNum;
    @BindView(R.id.outStockNum)
    public IconFontTextView outStockNum;
    @BindView(R.id.unbindNum)
    public IconFontTextView unbindNum;
    @BindView(R.id.bindedNum)
    public IconFontTextView bindedNum;


    @Override
    public MerchantPresenter createPresenter() {
        return new MerchantPresenter();
    }

    @Override
    public void onStart5() {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String str) {
        showError(str);
    }

    @Override
    public void onMessage(String str) {
        // During a load-more, loadNextPage has already raised the page number, so stepping it back
        // makes the next pull-up request the same page again. Page 1 is never lowered.
        if (isLoadingMore && pageNum > 1) {
            pageNum--;
        }
        ToastUtil2.showToast(this, str);
    }

    //加载下一页
    public final void loadNextPage() {
        // The flag is set before the request so that the reply is appended. pageNum is raised
        // first, so starting from page 1 this requests page 2.
        isLoadingMore = true;
        pageNum++;
        presenter.loadDeviceModelTransferPage(deviceTypeId, deviceModelId, pageNum, pageSize, startDeviceSn,
                endDeviceSn, startQrSn, endQrSn, stockStatus, bindStatus, startCreateTime,
                endCreateTime, startBindTime, endBindTime, subordinateAgentId, merchantId);
    }

    //重新加载第一页
    public final void reloadFirstPage() {
        // Clears the append flag and resets to page 1 so the reply replaces the list, then
        // refreshes the counters as well as the first page.
        isLoadingMore = false;
        pageNum = 1;
        presenter.loadDeviceModelSummaryPage(deviceTypeId, deviceModelId, pageNum, pageSize, startDeviceSn,
                endDeviceSn, startQrSn, endQrSn, stockStatus, bindStatus, startCreateTime,
                endCreateTime, startBindTime, endBindTime, subordinateAgentId, merchantId);
        presenter.loadDeviceModelTransferPage(deviceTypeId, deviceModelId, pageNum, pageSize, startDeviceSn,
                endDeviceSn, startQrSn, endQrSn, stockStatus, bindStatus, startCreateTime,
                endCreateTime, startBindTime, endBindTime, subordinateAgentId, merchantId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matches the 101 passed to setResult in the screening activity's confirmFilters. Any
        // other result code leaves the filters unchanged.
        if (resultCode == 101) {
            //获取筛选参数，重新加载数据
            startDeviceSn = data.getStringExtra("startDeviceSn");
            endDeviceSn = data.getStringExtra("endDeviceSn");
            startQrSn = data.getStringExtra("");
            endQrSn = data.getStringExtra("");
            stockStatus = data.getStringExtra("stockStatus");
            bindStatus = data.getStringExtra("bindStatus");
            startCreateTime = data.getStringExtra("startCreateTime");
            endCreateTime = data.getStringExtra("endCreateTime");
            startBindTime = data.getStringExtra("startBindTime");
            endBindTime = data.getStringExtra("endBindTime");
            subordinateAgentId = data.getStringExtra("subordinateAgentId");
            subordinateName = data.getStringExtra("subordinateName");
            merchantId = data.getStringExtra("merchantId");

            reloadFirstPage();
        }
    }

}
