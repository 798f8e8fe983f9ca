/*
 * Lists either pre-loss or lost merchants, chosen by the "isPrepare" intent extra, which sets the
 * report type (2 or 3), title, hint text and the adapter used. Filter values are kept in fields,
 * sent to MerchantLossScreeningActivity from the title bar's right button under request code 999,
 * and replaced from its result, which reloads page 1. loadData writes the filters and paging into
 * a PMerchantLoss and passes it as JSON to UpdatePresenter.loadMerchantLossList. onCodeError
 * parses each reply, shows the total, appends or replaces rowList according to loadingMore and
 * updates load-more and the empty view. A row tap opens a chart or the merchant details.
 */
package com.obvetor.zhongfu.wst.ui.activity.data;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GMerchantLossModel;
import com.obvetor.zhongfu.wst.postmodel.PMerchantLoss;
import com.obvetor.zhongfu.wst.ui.activity.DirectlyDetailsActivity;
import com.obvetor.zhongfu.wst.ui.adapter.MerchantLossAdapter;
import com.obvetor.zhongfu.wst.ui.adapter.PrePareMerchantLossAdapter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.CommonView;
import app.presenter.UpdatePresenter;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.Logger;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 流失商户、预流失商户
 * */
public class MerchantLossActivity extends BaseActivity<CommonView, UpdatePresenter> implements CommonView {
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.storeNum)
    public TextView storeNum;
    @BindView(R.id.hint_title)
    public TextView hintTitle;
    @BindView(R.id.left_title)
    public TextView leftTitle;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.noDataLin)
    public ConstraintLayout noDataLin;

    /**
     * Overwritten in initView from isPrepare, so this default is replaced before any request is
     * made.
     */
    public int reportType = 2;//2.预流失商户条件查询,3.流失商户条件查询
    /**
     * The filter fields start empty and change only through the screening result; the Info and
     * Name fields are only passed back to the screening screen and never sent in a request.
     */
    public String startTime = "";
    public String endTime = "";
    public String childAgentId = "";
    public String childAgentInfo = "";
    public String subsetAgentId = "";
    public String subsetAgentInfo = "";
    public String salesmanId = "";
    public String salesmanName = "";
    public boolean loadingMore;
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * One request object is reused, with every field it sends rewritten on each loadData call.
     */
    public PMerchantLoss request;
    /**
     * Created in initView before initRecycler, and the same list is given to whichever adapter is
     * built.
     */
    public List<GMerchantLossModel.RowsDTO> rowList;
    public boolean isPrepare;

    /**
     * Only the adapter matching isPrepare is created and the other stays null, so every use must
     * take the same isPrepare branch.
     */
    public PrePareMerchantLossAdapter prepareAdapter;
    public MerchantLossAdapter adapter;

    @Override
    public int getLayoutId() {
        return 2131558490;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        // Without the extra the screen opens in pre-loss mode.
        isPrepare = getIntent().getBooleanExtra("isPrepare", true);
        // request and rowList must exist before initRecycler and loadData, which both use them.
        request = new PMerchantLoss();
        rowList = new ArrayList<>();
        reportType = isPrepare ? 2 : 3;
        titlebarView.setTitle(isPrepare ? "预流失商户" : "流失商户");
        hintTitle.setText(isPrepare ? "说明：商户日累计营业额连续下降≥3天" : "说明：商户连续≥3天无营业额");
        leftTitle.setText(isPrepare ? "预流失商户：" : "流失商户：");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Sends the current filters so the screening screen can show them; its result
                // comes back to onActivityResult under request code 999.
                ActivityStarter.create(activity)
                        .setTargetClass(MerchantLossScreeningActivity.class)
                        .putBoolean("isPrepare", isPrepare)
                        .putString("sTime", startTime)
                        .putString("eTime", endTime)
                        .putString("childAgentId", childAgentId)
                        .putString("childAgentInfo", childAgentInfo)
                        .putString("subsetAgentInfo", subsetAgentInfo)
                        .putString("subsetAgentId", subsetAgentId)
                        .putString("salesmanId", salesmanId)
                        .putString("salesmanName", salesmanName)
                        .setRequestCode(999)
                        .start();
            }
        });
        initRecycler();
        loadData(true);
    }

    @Override
    public void onCodeError(int Flag, String data) {
        // No flag is checked here, so every reply is parsed as a merchant list.
        GMerchantLossModel merchantLossModel = JSON.parseObject(data, GMerchantLossModel.class);
        // The count shown is the server total, not the number of rows loaded so far.
        storeNum.setText(merchantLossModel.getTotal() + "");
        if (!loadingMore) {
            rowList.clear();
        }
        rowList.addAll(merchantLossModel.getRows());
        if (isPrepare) {
            prepareAdapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        // With a total of 15 and a page size of 10, page 2 brings rowList to 15 and load-more is
        // switched off; a reset with fewer rows switches it on again.
        if (rowList.size() >= merchantLossModel.getTotal()) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
        noDataLin.setVisibility(merchantLossModel.getTotal() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart5() {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String meg) {
        showLoading(meg);
    }

    @Override
    public UpdatePresenter createPresenter() {
        return new UpdatePresenter();
    }

    public final void loadData(boolean isRefresh) {
        request.setType(reportType);
        // Start and end strings go through DateUtils2 before being sent as the open start and end
        // time.
        request.setOpenStartTime(DateUtils2.toStartTime(startTime));
        request.setOpenEndTime(DateUtils2.toEndTime(endTime));
        // childAgentId is sent as agentUnderId and subsetAgentId as agentId.
        request.setAgentUnderId(childAgentId);
        request.setAgentId(subsetAgentId);
        request.setSalesmanId(salesmanId);
        request.setPageNum(pageNum);
        request.setPageSize(pageSize);
        presenter.loadMerchantLossList(JSON.toJSONString(request), isRefresh);
    }

    public final void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        if (isPrepare) {
            prepareAdapter = new PrePareMerchantLossAdapter(activity, 2131558719, rowList);
            recycler.setAdapter(prepareAdapter);
            // position indexes rowList, the list this adapter shows; a tap on the chart view opens
            // the chart screen and any other reported view opens the merchant details.
            prepareAdapter.setListener((view, position) -> {
                if (view.getId() == R.id.chart) {
                    ActivityStarter.create(activity)
                            .setTargetClass(MerchantLossChartActivity.class)
                            .putString("name", rowList.get(position).getMerchantName())
                            .putString("merchantId", rowList.get(position).getMerchantId())
                            .start();
                } else {
                    openMerchantDetail(rowList.get(position).getMerchantId(), rowList.get(position).getAgentCode());
                }
            });
        } else {
            adapter = new MerchantLossAdapter(activity, 2131558710, rowList);
            recycler.setAdapter(adapter);
            // In lost-merchant mode every reported click opens the merchant details.
            adapter.setListener((view, position) -> {
                openMerchantDetail(rowList.get(position).getMerchantId(), rowList.get(position).getAgentCode());
            });
        }

        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    public final void loadNextPage() {
        // loadingMore is set before pageNum is raised, so the reply for page 2 is appended to page
        // 1.
        loadingMore = true;
        this.pageNum++;
        loadData(false);
    }

    public final void reloadFirstPage() {
        this.loadingMore = false;
        // Load-more is switched on again before the request, since the previous results may have
        // reached the total.
        refreshLayout.setNoMoreData(false);
        this.pageNum = 1;
        loadData(false);
    }

    @Override
    public void onMessage(String meg) {
        // When loadingMore is set and pageNum is above 1, pageNum steps back by one, e.g. 3 to 2,
        // so the next pull-up asks for page 3 again; loadingMore stays set.
        if (loadingMore && pageNum > 1) {
            pageNum--;
        }
        ToastUtil2.showToast(activity, meg);
    }

    /**
     * The details screen gets type "1" when the row's agentCode equals the agentCode stored in
     * SpUtils, and "2" otherwise.
     */
    public final void openMerchantDetail(String merchantId, String agentCode) {
        SpUtils.get("agentLevel");
        ActivityStarter.create(activity)
                .setTargetClass(DirectlyDetailsActivity.class)
                .putString("type", agentCode.equals(SpUtils.getString("agentCode")) ? "1" : "2")
                .putString("merchantId", merchantId)
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("onActivityResult " + requestCode + "  resultCode=" + resultCode);
        // Without result data the filters and list are left unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 999:
                // Android's getStringExtra returns null for a missing extra, so a result lacking a
                // key sets that filter to null rather than "".
                startTime = data.getStringExtra("sTime");
                endTime = data.getStringExtra("eTime");
                childAgentId = data.getStringExtra("childAgentId");
                childAgentInfo = data.getStringExtra("childAgentInfo");
                subsetAgentId = data.getStringExtra("subsetAgentId");
                subsetAgentInfo = data.getStringExtra("subsetAgentInfo");
                salesmanId = data.getStringExtra("salesmanId");
                salesmanName = data.getStringExtra("salesmanName");
                // pageNum and loadingMore are reset here, so the new filter starts at page 1 and
                // its results replace the old list.
                pageNum = 1;
                loadingMore = false;
                // The reload is made with isRefresh set to true.
                loadData(true);
                break;
            default:
                break;

        }
    }
}
