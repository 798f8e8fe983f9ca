/*
 * Shows a paged, pull-to-refresh list of device transfer records, narrowed by filter values chosen
 * on DeviceFlowRecordScreeningActivity. Pull-to-refresh and load-more set pageNum and the
 * loadingMore flag, then call the presenter with the current filters. The response comes back
 * through onCodeError with code 1, where the page is either appended to records or replaces them,
 * depending on loadingMore. The filter button sends every filter value out with request code 101.
 * A result with result code 101 brings the new values back and reloads from page one.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.DeviceFlowRecordModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.business.adapter.DeviceFlowRecordAdapter;
import app.presenter.FormPresenter2;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class DeviceFlowRecordActivity extends BaseActivity<CommonView, FormPresenter2> implements CommonView {



    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler)
    public RecyclerView recycler;

    @BindView(R.id.no_data_lin)
    public ConstraintLayout noDataLin;


    /**
     * Built over the same records list instance, so edits to records show once
     * notifyDataSetChanged runs.
     */
    public DeviceFlowRecordAdapter adapter;

    /**
     * One-based page index sent to the presenter with pageSize rows per page.
     */
    public int pageNum = 1;
    public int pageSize = 15;
    /**
     * True while a load-more is in flight: a response is then appended rather than replacing the
     * list, and onMessage may step pageNum back.
     */
    public boolean loadingMore;

    /**
     * Filter state, with null meaning not set. Only the id, type, time and lowAgentId fields go to
     * the presenter. The name fields travel with the ids so the screening screen can show labels.
     */
    public String deviceModelId = null;
    public String deviceModelName = null;
    public String deviceTypeId = null;
    public String deviceTypeName = null;
    public String transferType = null;
    public String startCreateTime = null;
    public String endCreateTime = null;
    public String lowAgentId = null;
    public String lowAgentName = null;

    public List<DeviceFlowRecordModel.RowsDTO> records = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return 2131558450;
    }

    @Override
    public void requestData() {
        // The first load runs with loadingMore false and pageNum 1, so its response replaces the
        // empty list.
        presenter.loadDeviceTransferHistoryPage(pageNum, pageSize, deviceModelId, deviceTypeId, transferType, startCreateTime, endCreateTime, lowAgentId);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(2131689500);
        titlebarView.setBackgroundResource(2131100472);

        titlebarView.setTitleColor(2131952732);
        titlebarView.setRightText("筛选");
        titlebarView.setRightTextColor(2131952732);
        titlebarView.setRightTextSize(15);

        titlebarView.setTitle("流动记录");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                DeviceFlowRecordActivity.this.finish();
            }

            @Override
            public void rightClick() {


                // Hands every current filter to the screening screen under the same extra keys it
                // reads back, so the screen opens showing the active filters.
                ActivityStarter.create(activity)
                        .setTargetClass(DeviceFlowRecordScreeningActivity.class)
                        .putExtra("deviceModelId", deviceModelId)
                        .putExtra("deviceModelName", deviceModelName)
                        .putExtra("deviceTypeId", deviceTypeId)
                        .putExtra("deviceTypeName", deviceTypeName)
                        .putExtra("transferType", transferType)
                        .putExtra("startCreateTime", startCreateTime)
                        .putExtra("endCreateTime", endCreateTime)
                        .putExtra("lowAgentId", lowAgentId)
                        .putExtra("lowAgentName", lowAgentName)
                        .setRequestCode(101).start();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);

        refreshLayout.setEnableRefresh(true);

        // The adapter keeps a reference to records rather than a copy of it, which is why
        // onCodeError mutates that list in place.
        adapter = new DeviceFlowRecordAdapter(this, 2131558694, records);
        recycler.setAdapter(adapter);


        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

    }

    @Override
    public void onCodeError(int code, String message) {


        // Code 1 carries the page as JSON in message; other codes are ignored here.
        if (code == 1) {
            DeviceFlowRecordModel deviceFlowRecordModel = JSON.parseObject(message, DeviceFlowRecordModel.class);
            List<DeviceFlowRecordModel.RowsDTO> rows = deviceFlowRecordModel.getRows();

            // A refresh clears old rows before adding. A load-more keeps them, so records grows
            // page by page.
            if (!loadingMore) {
                records.clear();
            }
            records.addAll(rows);

            // The empty view depends on the server total, not on the local list size.
            noDataLin.setVisibility(deviceFlowRecordModel.getTotal() == 0 ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
            // Both indicators are stopped, because either a refresh or a load-more may have
            // triggered this response.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // No-more-data is set once records holds the full total. With total 40 and pageSize
            // 15, the sizes go 15, 30, 40, and only at 40 does 40 > 40 fail, which disables
            // further load-more.
            refreshLayout.setNoMoreData(deviceFlowRecordModel.getTotal() > records.size() ? false : true);
        }

    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    /**
     * pageNum is incremented before the request; a failed load-more steps it back in onMessage.
     */
    public final void loadNextPage() {
        loadingMore = true;
        pageNum++;
        presenter.loadDeviceTransferHistoryPage(pageNum, pageSize, deviceModelId, deviceTypeId, transferType, startCreateTime, endCreateTime, lowAgentId);
    }

    public final void reloadFirstPage() {
        loadingMore = false;
        pageNum = 1;
        presenter.loadDeviceTransferHistoryPage(pageNum, pageSize, deviceModelId, deviceTypeId, transferType, startCreateTime, endCreateTime, lowAgentId);
    }

    @Override
    public FormPresenter2 createPresenter() {
        return new FormPresenter2();
    }


    @Override
    public void onStart5() {

        // Stops both refresh indicators as well as the loading view, so neither spinner is left
        // running.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String s) {
        showError(s);
    }

    @Override
    public void onMessage(String s) {
        // The pageNum > 1 guard keeps the index at one or above. A failed load of page 3 returns
        // pageNum to 2, so the next load-more asks for page 3 again.
        if (loadingMore && pageNum > 1) {
            pageNum--;
        }
        ToastUtil2.showToast(this, s);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 101 is the value submitResult on the screening screen sets. Every filter is
        // overwritten, including with null for ones cleared there, and the list restarts at page
        // one.
        if (resultCode == 101) {

            deviceModelId = data.getStringExtra("deviceModelId");
            deviceModelName = data.getStringExtra("deviceModelName");
            deviceTypeId = data.getStringExtra("deviceTypeId");
            deviceTypeName = data.getStringExtra("deviceTypeName");
            transferType = data.getStringExtra("transferType");
            startCreateTime = data.getStringExtra("startCreateTime");
            endCreateTime = data.getStringExtra("endCreateTime");
            lowAgentId = data.getStringExtra("lowAgentId");
            lowAgentName = data.getStringExtra("lowAgentName");

            reloadFirstPage();

        }
    }
}
