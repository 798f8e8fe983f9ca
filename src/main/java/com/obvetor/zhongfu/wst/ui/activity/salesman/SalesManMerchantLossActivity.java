/*
 * Shows a paged, pull-to-refresh list of merchants from the merchant-loss list request, in one of
 * two modes chosen by the "isPrepare" intent extra. The mode sets the request's type, the titles
 * and hint text, the adapter used, and what an item tap opens. requestList sends the current
 * filters and page through UpdatePresenter. The view callbacks then fill the shared merchantList:
 * onCodeError with results, onMessage with a page rollback, and onStart5 to end the spinners. A
 * date-range dialog and the refresh layout change the date range and page, and both go back
 * through requestList.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import com.alibaba.fastjson.JSON;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CommonView;
import app.presenter.UpdatePresenter;
import app.ui.dialog.CalendarRangeDialog;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GMerchantLossModel;
import com.obvetor.zhongfu.wst.postmodel.PMerchantLoss;
import com.obvetor.zhongfu.wst.ui.activity.data.MerchantLossChartActivity;
import com.obvetor.zhongfu.wst.ui.adapter.PrePareMerchantLossAdapter;
import com.obvetor.zhongfu.wst.ui.adapter.SalesManMerchantLossAdapter;
import com.obvetor.zhongfu.wst.ui.adapter.SalesManPrePareMerchantLossAdapter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import java.util.ArrayList;
import java.util.List;

public class SalesManMerchantLossActivity extends BaseActivity<CommonView, UpdatePresenter> implements CommonView {

    @BindView(R.id.end_time)
    public TextView endTime;
    @BindView(R.id.hint_title)
    public TextView hintTitle;
    @BindView(R.id.left_title)
    public TextView leftTitle;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.start_time)

    public TextView startTime;
    @BindView(R.id.store_num)
    public TextView storeNum;
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.no_data_lin)
    public ConstraintLayout noDataLin;
    /**
     * Set once in initView from the intent, defaulting to true. Both initRecycler and onCodeError
     * branch on it to pick the same adapter.
     */
    public boolean isPrepare;
    public SalesManPrePareMerchantLossAdapter preparedAdapter;

    public SalesManMerchantLossAdapter lossAdapter;
    /**
     * merchantType is 2 when isPrepare is true and 3 otherwise. pageNum is 1-based and moves
     * together with isLoadingMore: refresh resets it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    public int merchantType = 2,pageNum=1,pageSize=10;
    public String agentUnderId = "", agentName = "", agentId = "" ,merchantName="",salesmanId="", startDate, endDate ,keyword="";
    public boolean isLoadingMore;
    public CalendarRangeDialog dateDialog;
    /**
     * A single request object is reused for every call, and requestList overwrites its fields from
     * the current state each time.
     */
    public PMerchantLoss requestParams=new PMerchantLoss();
    /**
     * The same list instance is passed to whichever adapter is created, so onCodeError changes it
     * in place and only needs a notify for the adapter to show the change.
     */
    public List<GMerchantLossModel.RowsDTO> merchantList=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return 2131558492;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this,true,true);
        // The mode must be known before initRecycler runs, because that method creates only the
        // adapter for this mode.
        isPrepare=getIntent().getBooleanExtra("isPrepare",true);
        merchantType=isPrepare?2:3;
        titlebarView.setTitle(isPrepare?"预流失商户":"流失商户");
        hintTitle.setText(isPrepare?"说明：商户日累计营业额连续下降≥3天":"说明：商户连续≥3天无营业额");
        leftTitle.setText(isPrepare?"预流失商户：":"流失商户：");

        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        initRecycler();
        requestList(true);
    }

    @OnClick({R.id.start_time,R.id.end_time})
    public void onClick(View view) {
        showDatePicker();
    }

    /**
     * Ends the loading indicator and both refresh-layout animations, so neither pull-to-refresh
     * nor load-more stays spinning.
     */
    @Override
    public void onStart5() {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    /**
     * Parses the response JSON into a GMerchantLossModel and shows its total in storeNum.
     */
    @Override
    public void onCodeError(int type, String value) {
        GMerchantLossModel model=JSON.parseObject(value,GMerchantLossModel.class);
        storeNum.setText(model.getTotal()+"");
        // A refresh (isLoadingMore false) replaces the list; a load-more appends to it. Without
        // this clear, refreshing would show the first page twice.
        if (!isLoadingMore){
            merchantList.clear();
        }
        merchantList.addAll(model.getRows());
        if (isPrepare){
            preparedAdapter.notifyDataSetChanged();
        }else {
            lossAdapter.notifyDataSetChanged();
        }

        // Paging stops once the loaded rows reach the reported total. Example with pageSize 10 and
        // total 25: after page 1 the size is 10, so more remain; after page 3 the size is 25, so
        // no more data is set.
        if (merchantList.size()>=model.getTotal()){
            refreshLayout.setNoMoreData(true);
        }else {
            refreshLayout.setNoMoreData(false);
        }
        // The empty view depends on the server total rather than the list size, so a total of 0
        // shows it and hides it otherwise.
        noDataLin.setVisibility(model.getTotal()==0? View.VISIBLE:View.GONE);
    }

    @Override
    public void onMessage(String msg) {
        // Undoes the pageNum++ from loadNextPage, so a retry asks for the same page again.
        // Example: a failed request for page 3 sets pageNum back to 2. A failed refresh leaves
        // pageNum at 1.
        if (isLoadingMore && pageNum > 1) {
            pageNum--;
        }
        ToastUtil2.showToast(context, msg);
    }


    @Override
    public UpdatePresenter createPresenter() {
        return new UpdatePresenter();
    }

    /**
     * Copies the current type, date range, ids and page into requestParams and sends it as JSON.
     * The start and end dates pass through DateUtils2.toStartTime and toEndTime first.
     * isGetGoodsList is passed on to the presenter unchanged: initView sends true, while refresh
     * and load-more send false.
     */
    public final void requestList(boolean isGetGoodsList){
        requestParams.setType(merchantType);
        requestParams.setOpenStartTime(DateUtils2.toStartTime(startDate));
        requestParams.setOpenEndTime(DateUtils2.toEndTime(endDate));
        requestParams.setAgentUnderId(agentUnderId);
        requestParams.setAgentId(agentId);
        requestParams.setSalesmanId(salesmanId);
        requestParams.setPageNum(pageNum);
        requestParams.setPageSize(pageSize);
        // Results come back through this class's CommonView callbacks, not through a return value.
        presenter.loadMerchantLossList(JSON.toJSONString(requestParams),isGetGoodsList);
    }

    public final void showDatePicker() {
        // Any dialog that is still open is dismissed before a new one is built, so only one date
        // dialog is shown. The new dialog starts from the current startDate and endDate.
        if (dateDialog != null) {
            dateDialog.dismiss();
        }
        dateDialog = new CalendarRangeDialog(context, startDate, endDate, false, 2131951974);
        dateDialog.onOnclickListener((start, end) -> {
            onDateSelected(start, end);
        });
        dateDialog.show();
    }

    public final void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // Only one of the two adapters is created, so the other field stays null. Code that
        // notifies an adapter must check isPrepare first.
        if (isPrepare){
            preparedAdapter = new SalesManPrePareMerchantLossAdapter(context, 2131558720, merchantList);
            recycler.setAdapter(preparedAdapter);
            preparedAdapter.setListener((view, position) -> {
                onItemClick(view,position);
            });
        }else {
            lossAdapter = new SalesManMerchantLossAdapter(context, 2131558711, merchantList);
            recycler.setAdapter(lossAdapter);
            // In loss mode, a tap anywhere on an item opens the merchant's details.
            lossAdapter.setListener(new PrePareMerchantLossAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    openDetailsOf(SalesManMerchantLossActivity.this, merchantList.get(position).getMerchantId(),merchantList.get(position).getContinuousDeclineDay());
                }
            });
        }


        // Pull-to-refresh and load-more route to refreshData and loadNextPage, which set the
        // paging state before requesting.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void onDateSelected(String start, String end) {
        // Clearing both dates removes the range filter. If at least one date is set, both are
        // stored, and they are shown with '-' replaced by '.'.
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            startDate = "";
            endDate = "";
            startTime.setText("");
            endTime.setText("");
        } else {
            startDate = start;
            endDate = end;
            startTime.setText(start.replaceAll("-", "."));
            endTime.setText(endDate.replaceAll("-", "."));
        }
        // autoRefresh fires the refresh listener, which resets to page 1 and reloads with the new
        // range. The dialog is dismissed only after that.
        refreshLayout.autoRefresh();

        dateDialog.dismiss();
    }

    private void onItemClick(View view, int position) {
        // In prepare mode, a tap on tv_history opens the loss chart for that merchant; any other
        // tap on the item opens its details.
        if (view.getId()!=R.id.tv_history){
            openDirectDetails(merchantList.get(position).getMerchantId(),merchantList.get(position).getContinuousDeclineDay());
        }else {
            ActivityStarter.create(context).setTargetClass(MerchantLossChartActivity.class)
                    .putExtra("name", merchantList.get(position).getMerchantName())
                    .putExtra("merchantId",merchantList.get(position).getMerchantId())
                    .start();
        }


    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    public final void refreshData() {
        // A new first page must not be appended to old rows, and paging must be enabled again, so
        // the flag and no-more-data state are reset before requesting page 1.
        isLoadingMore = false;
        refreshLayout.setNoMoreData( false);
        pageNum = 1;
        requestList(false);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    /**
     * The page number is raised before the request is sent. A request that fails sets pageNum
     * back to the previous value.
     */
    public final void loadNextPage() {
        // The flag tells onCodeError to append rows and tells onMessage to roll the page back on
        // failure.
        isLoadingMore = true;
        pageNum++;
        requestList(false);
    }

    /**
     * Opens SalesManDirectlyDetailsActivity with type "1" and the merchant id.
     * continuousDeclineDay is not put into the intent.
     */
    public final void openDirectDetails(String merchantId,int continuousDeclineDay){
        SpUtils.get("agentLevel");
        ActivityStarter.create(context).setTargetClass(SalesManDirectlyDetailsActivity.class)
                .putExtra("type", "1")
                .putExtra("merchantId", merchantId)
                .start();
    }

    /**
     * Static entry point used by the loss adapter's listener. It only forwards to the given
     * activity's openDirectDetails.
     */
    public static void openDetailsOf(SalesManMerchantLossActivity activity, String
            merchantId,int continuousDeclineDay) {
        activity.openDirectDetails(merchantId,continuousDeclineDay);
    }
}
