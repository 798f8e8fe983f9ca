/*
 * Shows a paged list of summary groups that each expand into their transaction rows. Both
 * presenter requests reply through onCodeError: what == 100 carries a page of groups, and any
 * other value carries a page of child rows for the group at parentIndex. While child rows remain
 * unloaded, the shared children list is shown in a separate floating list with its own load-more.
 * Once the last page arrives, the rows are handed to the open group and shown inline. Filters
 * picked on the screening screen come back in onActivityResult, and an automatic refresh then
 * restarts paging.
 */
package com.obvetor.zhongfu.wst.ui.activity.income;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;
import app.ui.listener.OnItemClickListener;
import com.obvetor.zhongfu.wst.model.GTransactionDetailsChildModel;
import com.obvetor.zhongfu.wst.model.GTransactionModel;
import com.obvetor.zhongfu.wst.model.SampleChildBean;
import com.obvetor.zhongfu.wst.model.SampleGroupBean;
import app.business.adapter.SampleBillAdapter;
import app.presenter.RecordPresenter2;
import app.callback.CommonView;
import com.obvetor.zhongfu.wst.ui.adapter.TransactionChildAdapter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.Logger;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的交易明细
 *
 */

public class TransactionActivity extends BaseActivity<CommonView, RecordPresenter2> implements CommonView {

    @BindView(R.id.title)
    public TitlebarView titleView;

    /**
     * Expandable adapter over groups; the open group's children are placed as rows right after its
     * group row, so adapter positions past that group are shifted by the child count.
     */
    public SampleBillAdapter groupAdapter;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;

    @BindView(R.id.topRefreshLayout)
    public SmartRefreshLayout topRefreshLayout;
    @BindView(R.id.topRecycler)
    public RecyclerView topRecycler;

    /**
     * Adapter for the floating top list, built over the same children list, so appending to
     * children and notifying is enough to show new rows.
     */
    public TransactionChildAdapter childAdapter;
    @BindView(R.id.no_data_lin)
    public LinearLayout noDataLin;
    @BindView(R.id.arrow_img_top)
    public ImageView arrowImgTop;
    @BindView(R.id.time_top)
    public TextView timeTop;
    @BindView(R.id.transaction_top)
    public IconFontTextView transactionTop;
    @BindView(R.id.sub_transaction_top)
    public IconFontTextView sub_transaction_top;
    @BindView(R.id.profit_sharing)
    public IconFontTextView profitSharing;

    /**
     * Most recently parsed child reply, kept so onChildClicked can log its row count.
     */
    public GTransactionDetailsChildModel childModel;
    public LinearLayoutManager layoutManager;
    public List<SampleGroupBean> groups = new ArrayList<>();
    /**
     * Child rows of the group being opened; cleared on a first child page, extended on a child
     * load-more.
     */
    public List<SampleChildBean> children = new ArrayList<>();
    public int defaultPageSize = 10;
    public boolean isLoadMore;

    /**
     * Index into groups of the open group, or -1 when none is open; expandGroup sets it before the
     * child request so the reply knows which group to fill.
     */
    public int parentIndex = -1;
    public HttpParams groupParams = new HttpParams();
    public HttpParams childParams = new HttpParams();

    /**
     * Request code for the screening screen; onActivityResult only reads filters back under this
     * code.
     */
    public static final int REQUEST_CODE = 101;
    public String merchantInfo;
    public String statisticsTimeStart;
    public String statisticsTimeEnd;
    public String activityPolicyId;
    public String activityPolicyName;
    public String orderNo;
    //统计方式
    public int statisticsType = 0;
    //选中的交易类型
    public ArrayList<Integer> transTypes = new ArrayList<>();

    /**
     * Group and child paging are tracked apart, so paging through one list leaves the other's page
     * number as it is.
     */
    public int groupPageNum = 1;
    public int groupPageSize = 10;
    public int childPageNum = 1;
    public int childPageSize = 10;

    /**
     * Time of the group being opened, copied in expandGroup and sent as the child request's
     * statisticsTime.
     */
    public String statisticsTime;
    public String agentId;
    /**
     * True while a child reply should append to children instead of replacing them.
     */
    public boolean isLoadChildMore;
    /**
     * Set by a tap on a group row so that opening a group with zero total shows a toast;
     * expandGroup clears it in that case.
     */
    public boolean pendingEmptyToast;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction;
    }

    @Override
    public void initView() {
        // Both lists get their adapters before the first request, so the reply has adapters to
        // notify; that first page of groups is requested with the loading indicator.
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);
        initGroupList();
        initTopList();
        requestGroupList(true);
        titleView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Passes the current filters so the screening screen opens pre-filled; its answer
                // comes back through onActivityResult under REQUEST_CODE.
                ActivityStarter.create(mActivity)
                        .setTargetClass(TransactionScreeningActivity.class)
                        .putString("merchantInfo", merchantInfo)
                        .putString("statisticsTimeStart", statisticsTimeStart)
                        .putString("statisticsTimeEnd", statisticsTimeEnd)
                        .putString("activityPolicyId", activityPolicyId)
                        .putString("activityPolicyName", activityPolicyName)
                        .putString("orderNo", orderNo)
                        .putInt("statisticsType", statisticsType)
                        .putSerializable("transTypes", transTypes)
                        .setRequestCode(REQUEST_CODE)
                        .start();
            }
        });
    }

    @Override
    public void onCodeError(int what, String result) {
        // A value of 100 marks a page of groups; every other value is treated as a page of child
        // rows.
        if (what == 100) {
            GTransactionModel model = JSON.parseObject(result, GTransactionModel.class);

            // Appends rather than replaces: refreshGroups empties groups before a fresh first
            // page, and a load-more keeps the earlier pages.
            for (GTransactionModel.RowsDTO rowsDTO : model.getRows()) {
                SampleGroupBean bean = new SampleGroupBean();
                bean.setmList(new ArrayList<>());
                bean.setTime(rowsDTO.getStatisticsTime());
                bean.setProceedsAmount(rowsDTO.getProceedsAmount());
                bean.setProceedsDescendant(rowsDTO.getProceedsDescendant());
                bean.setProceedsTotal(rowsDTO.getProceedsTotal());
                groups.add(bean);
            }
            groupAdapter.setMode(statisticsType);
            groupAdapter.notifyDataSetChanged();
            // After a fresh first page the first group is opened automatically; parentIndex is
            // reset first so expandGroup skips collapsing an index from the old list.
            if (groups.size() != 0 && !isLoadMore) {
                parentIndex = -1;
                expandGroup(0);
            }
            // The empty view follows the server total, not the rows in hand.
            noDataLin.setVisibility(model.getTotal() == 0 ? View.VISIBLE : View.GONE);
            Logger.log("-----------list=" + groups.size() + " total=" + model.getTotal());
            // Load-more stops when a page is empty or the count reaches the total; e.g. total 23
            // with page size 10 stops after the third page brings groups to 23.
            if (model.getRows().size() == 0 || model.getTotal() == groups.size()) {
                isLoadMore = false;
                refreshLayout.setNoMoreData(true);//关闭上拉加载
            }
        } else {
            Logger.log("isLoadChildMore=" + isLoadChildMore);
            // A first child page replaces the previous group's rows; a child load-more appends to
            // them.
            if (!isLoadChildMore) {
                children.clear();
            }
            childModel = JSON.parseObject(result, GTransactionDetailsChildModel.class);

            for (int i = 0; i < childModel.getRows().size(); i++) {
                GTransactionDetailsChildModel.RowsDTO rowsDTO = childModel.getRows().get(i);
                SampleChildBean bean3 = new SampleChildBean();
                bean3.setRowsDTO(rowsDTO);
                bean3.setTime(rowsDTO.getPayTime());
                bean3.setStoreName(rowsDTO.getShopName());

                bean3.setPayType(rowsDTO.getTransType());
                bean3.setAmount(rowsDTO.getTransAmount());
                bean3.setAmountToBeCredited(rowsDTO.getProceedsAmount());
                bean3.setAccountStatus(rowsDTO.getEntryState());
                bean3.setProceedsTotal(rowsDTO.getProceedsTotal());
                bean3.setProceedsAmount(rowsDTO.getProceedsAmount());

                // The check runs before the add, so only the row landing at index total-1 is
                // flagged; with total 12, that is the twelfth row.
                if (childModel.getTotal() - 1 == children.size()) {
                    bean3.setLastChild(true);
                }
                children.add(bean3);
            }


            // Partial sets go to the floating list. With total 25, the first page (10 rows) and
            // second (20) stay floating, and the third page (25) moves the rows inline.
            if (children.size() < childModel.getTotal()) {
                Logger.log("悬浮列表");
                // When the floating list is already visible, a notify is enough; otherwise it is
                // shown and filled from the open group.
                if (topRefreshLayout.getVisibility() == View.VISIBLE) {
                    childAdapter.notifyDataSetChanged();
                } else {
                    showTopChildList();
                }
            } else {
                if (children.size() != 0) {
                    Logger.log("isLoadChildMore=" + isLoadChildMore);
                    Logger.log("隐藏悬浮，显示真实列表parentIndex=" + parentIndex + "  " + children.size() + " " + groups.get(parentIndex).getTime());
                    // The open group takes the finished children and is marked selected, which is
                    // what expandGroup checks to know a group is open.
                    groups.get(parentIndex).setmList(children);
                    groups.get(parentIndex).setSelect(true);
                    // If the set was finished through floating load-more, resetPaging hides the
                    // floating list and restores the main one.
                    if (isLoadChildMore) {
                        resetPaging();
                    }
                    // Clears any earlier expansion before selecting the open group, so only one
                    // group is expanded at a time.
                    groupAdapter.collapseAll();//清空所有展开
                    groupAdapter.notifyDataSetChanged();
                    groupAdapter.selectGroup(groups.get(parentIndex));
                    // Long sets scroll the main list near their end; e.g. parentIndex 2 with 12
                    // children scrolls to position 13.
                    if (children.size() > 10) {
                        recycler.scrollToPosition(parentIndex + children.size() - 1);
                    }
                }
                Logger.log("list=" + JSON.toJSONString(groups, SerializerFeature.DisableCircularReferenceDetect));
            }
        }


    }


    @Override
    public void onStart5() {
        // Ends both lists' refresh and load-more animations together, since this callback does not
        // say which list's request finished.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        topRefreshLayout.finishRefresh();
        topRefreshLayout.finishLoadMore();
    }


    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(mActivity, message);
    }

    @Override
    public RecordPresenter2 createPresenter() {
        return new RecordPresenter2();
    }

    /**
     * A fresh HttpParams is built on each call, so filters cleared since the last request are not
     * sent again.
     */
    public final void requestChildList(boolean isLoading) {
        childParams = new HttpParams();
        if (!TextUtils.isEmpty(statisticsTime))
            childParams.put("statisticsTime", DateUtils2.formatDate(statisticsTime));
        if (!TextUtils.isEmpty(activityPolicyId))
            childParams.put("activityPolicyId", activityPolicyId);//选中交易政策id
        if (!TextUtils.isEmpty(agentId))
            childParams.put("agentId", agentId);//代理商id
        if (!TextUtils.isEmpty(merchantInfo))
            childParams.put("merchantInfo", merchantInfo);//商户信息
        if (!TextUtils.isEmpty(orderNo))
            childParams.put("orderNo", orderNo);//订单号
        childParams.put("pageNum", childPageNum);//当前页码
        childParams.put("pageSize", childPageSize);//页面大小
        childParams.put("statisticsType", statisticsType);//汇总类型
        // Joins the selected types with commas; e.g. [1, 3, 5] becomes "1,3,5".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < transTypes.size(); i++) {
            stringBuffer.append(i == transTypes.size() - 1 ? transTypes.get(i) : String.valueOf(transTypes.get(i)) + ",");
        }
        // E.g. [0, 2] sends no transTypes, while [2, 0] sends "2,0".
        if (transTypes.size() != 0 && transTypes.get(0) != 0)//不为空且首项不为0时才传
            childParams.put("transTypes", stringBuffer.toString());
        mPresenter.requestRecords(childParams, isLoading);

    }

    /**
     * Same filters as the child request but no statisticsTime; the date range is sent instead, its
     * start through formatDate and its end through toEndTime.
     */
    public final void requestGroupList(boolean isLoading) {
        groupParams = new HttpParams();
        if (!TextUtils.isEmpty(activityPolicyId))
            groupParams.put("activityPolicyId", activityPolicyId);//选中交易政策id
        if (!TextUtils.isEmpty(merchantInfo))
            groupParams.put("merchantInfo", merchantInfo);//商户信息
        if (!TextUtils.isEmpty(orderNo))
            groupParams.put("orderNo", orderNo);//订单号
        groupParams.put("pageNum", groupPageNum);
        groupParams.put("pageSize", groupPageSize);
        if (!TextUtils.isEmpty(statisticsTimeStart))
            groupParams.put("statisticsTimeStart", DateUtils2.formatDate(statisticsTimeStart));//账单统计开始时间
        if (!TextUtils.isEmpty(statisticsTimeEnd))
            groupParams.put("statisticsTimeEnd", DateUtils2.toEndTime(statisticsTimeEnd));//账单统计结束时间
        groupParams.put("statisticsType", statisticsType);//汇总类型
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < transTypes.size(); i++) {
            stringBuffer.append(i == transTypes.size() - 1 ? transTypes.get(i) : String.valueOf(transTypes.get(i)) + ",");
        }
        if (transTypes.size() != 0 && transTypes.get(0) != 0)//不为空且首项不为0时才传
            groupParams.put("transTypes", stringBuffer.toString());
        Logger.log("拼接=" + stringBuffer.toString());
        mPresenter.requestSummary(groupParams, isLoading);
    }

    public final void initTopList() {
        // The floating list can only load more, and each load-more asks for the next child page.
        topRefreshLayout.setEnableRefresh(false);//不需要下拉刷新
        topRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        topRefreshLayout.setOnLoadMoreListener(refreshLayout -> onChildRefresh(refreshLayout));
        childAdapter = new TransactionChildAdapter(mActivity, R.layout.item_sample_child_item, children);
        topRecycler.setAdapter(childAdapter);

        // The floating list holds only children, so its position indexes children directly.
        childAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityStarter.create(mActivity)
                        .putSerializable("data", children.get(position).getRowsDTO())
                        .setTargetClass(TransactionDetailsActivity.class).start();
            }
        });
    }

    public final void initGroupList() {
        layoutManager = new LinearLayoutManager(mActivity);
        recycler.setLayoutManager(layoutManager);
        // Pull-down reloads groups from page one through refreshGroups, and pull-up requests the
        // next group page.
        refreshLayout.setEnableRefresh(true);//需要下拉刷新
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onGroupLoadMore(refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onGroupRefresh(refreshLayout));


        groupAdapter = new SampleBillAdapter(groups, statisticsType);
        recycler.setAdapter(groupAdapter);
        groupAdapter.setListener(new com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter.ExpandableRecyclerViewOnClickListener<SampleGroupBean, SampleChildBean>() {
            @Override
            public void onChildClicked(SampleGroupBean group, SampleChildBean child, int position) {
                Logger.log("size=" + childModel.getRows().size() + "  position=" + position + "  parentIndex=" + parentIndex);
                // Child rows follow their group row, so the child index is position - parentIndex
                // - 1; e.g. parentIndex 2 and position 4 give child 1.
                if (children != null && children.size() > position - parentIndex - 1) {
                    ActivityStarter.create(mActivity)
                            .putSerializable("data", children.get(position - parentIndex - 1).getRowsDTO())
                            .setTargetClass(TransactionDetailsActivity.class).start();
                }
            }

            @Override
            public void onGroupClicked(SampleGroupBean group, int position) {
                // Marks this expansion as a user tap so a zero-total group gives the empty toast.
                pendingEmptyToast = true;
                expandGroup(position);
            }

            @Override
            public boolean onGroupLongClicked(SampleGroupBean group) {
                return false;
            }

            @Override
            public boolean onInterceptGroupExpandEvent(SampleGroupBean group, boolean expanded) {
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the screening screen without returned data keeps the current filters and list.
        if (data == null) return;
        switch (requestCode) {
            case REQUEST_CODE:

                merchantInfo = data.getStringExtra("merchantInfo");
                statisticsTimeStart = data.getStringExtra("statisticsTimeStart");
                statisticsTimeEnd = data.getStringExtra("statisticsTimeEnd");
                activityPolicyId = data.getStringExtra("activityPolicyId");
                activityPolicyName = data.getStringExtra("activityPolicyName");
                orderNo = data.getStringExtra("orderNo");
                statisticsType = data.getIntExtra("statisticsType",0);
                // The returned list replaces transTypes, so both requests send the newly picked
                // types.
                transTypes = (ArrayList<Integer>) data.getSerializableExtra("transTypes");

                // Child paging and rows are reset before the refresh so no floating list or stale
                // rows from the old filters remain.
                resetPaging();

                children.clear();

                // Runs the refresh listener, which calls refreshGroups to reload from page one
                // with the new filters.
                refreshLayout.autoRefresh();//触发刷新
                break;
        }
    }


    @OnClick({R.id.back_top})
    public void onClick(View view) {
        // Returns from the floating list to the main list and resets child paging to page one.
        if (view.getId() == R.id.back_top) {
            resetPaging();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onGroupRefresh(RefreshLayout refreshLayout) {
        refreshGroups();
    }

    private void onGroupLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    private void onChildRefresh(RefreshLayout refreshLayout) {
        loadChildMore();
    }


    /**
     * 加载子更多数据
     */
    public final void loadChildMore() {
        // The flag is set before the request so the reply appends to children instead of clearing
        // them.
        Logger.log("loadChildMore");
        isLoadChildMore = true;
        childPageNum = childPageNum + 1;
        requestChildList(false);
    }

    /**
     * 加载更多数据
     */
    public final void loadMore() {
        // The flag keeps the reply from auto-opening the first group again and tells it to keep
        // earlier groups.
        Logger.log("loadMore");
        isLoadMore = true;
        groupPageNum = groupPageNum + 1;
        requestGroupList(false);
    }

    /**
     * 刷新数据
     */
    public final void refreshGroups() {
        // Resets to page one and empties both lists before asking again, so the group reply starts
        // from a clean list and opens its first group.
        isLoadMore = false;
        groupPageNum = 1;
        groups.clear();
        children.clear();
        groupAdapter.notifyDataSetChanged();
        childAdapter.notifyDataSetChanged();
        // Re-enables pull-up, which a previous last page had switched off.
        refreshLayout.setNoMoreData(false);//恢复上拉状态
        requestGroupList(false);

    }

    /**
     * 展开详情
     */
    public final void expandGroup(int position) {
        // The child count is read before any collapse, since the shift below depends on the rows
        // still shown under the open group.
        int childSize = children.size();
        Logger.log(
                "position="+position+"parentIndex=" + parentIndex + " childSize=" + children.size());
        // A group is open only if parentIndex is set and that group is still marked selected.
        if (parentIndex != -1 && groups.get(parentIndex).isSelect()) {
            // Positions after the open group are counted with its children; e.g. group 2 open with
            // 3 children, a tap on position 6 means group 3.
            if (position > parentIndex) {
                position = position - childSize;
            }
            Logger.log("if真实点击 " + groups.get(position).getTime());
            // A tap on a zero-total group returns here with no change, so the open group stays
            // open.
            if (groups.get(position).getProceedsTotal() == 0.0) {
                return;
            }
            //如果存在已展开的view
            groupAdapter.collapseAll();//清空所有展开
            groupAdapter.notifyDataSetChanged();//将其关闭
            groups.get(parentIndex).setSelect(false);
            groups.get(parentIndex).getmList().clear();

            groupAdapter.notifyDataSetChanged();//将其关闭
            // A tap on the open group itself only closes it; parentIndex goes back to -1 so
            // nothing is open.
            if (position == parentIndex) {
                Logger.log("有展开的view，并且是自己关闭");
                parentIndex = -1;//是自己关闭的，不再开启
                return;
            } else {
                Logger.log("有展开的view，关闭");
            }
        }

        Logger.log(position + "现在点开的真实下标,清除展开后数据= " + JSON.toJSONString(groups));

        Logger.log("else真实点击 " + groups.get(position).getTime());//现在点开的真实下标
        if (groups.size() < position) {
            Logger.log("数组越界 " + groups.size() + "  " + position);
            return;
        }
        // A zero-total group is not opened; the toast shows only for a user tap or when another
        // group was open, so the automatic first-group open stays silent.
        if (groups.get(position).getProceedsTotal() == 0.0) {//分润为0不再展开子项
            if (parentIndex != -1 || pendingEmptyToast) {
                ToastUtil2.showToast(mActivity, "暂无数据");
            }
            pendingEmptyToast = false;
            return;
        }
        // Records the group being opened and its time, which the child reply and requestChildList
        // rely on.
        parentIndex = position;
        statisticsTime = groups.get(position).getTime();
        Logger.log("statisticsTime=" + statisticsTime);


        requestChildList(true);//展开之后获取子列表
    }

    /**
     * 重置子列表分页并显示主列表
     */
    public final void resetPaging() {
        // Restores pull-down and pull-up on the main list, which showTopChildList disables, and
        // hides the floating list.
        childPageNum = 1;
        isLoadChildMore = false;
        refreshLayout.setEnableRefresh(true);//需要下拉刷新
        refreshLayout.setEnableLoadMore(true);
        topRefreshLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示悬浮列表
     */
    public final void showTopChildList() {
        // The main list is hidden and locked while the floating list is shown, so only the
        // floating list can page.
        refreshLayout.setEnableRefresh(false);//不需要下拉刷新
        refreshLayout.setEnableLoadMore(false);
        topRefreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        // statisticsType 0 labels the date as profit date, other values as payment date.
        timeTop.setText((statisticsType == 0 ? "分润日期：" : "支付日期：") + DateUtils2.formatDate(groups.get(parentIndex).getTime()));
        transactionTop.setText("￥" + MoneyUtils.formatAmount(groups.get(parentIndex).getProceedsTotal()));
        sub_transaction_top.setText("￥" + MoneyUtils.formatAmount(groups.get(parentIndex).getProceedsDescendant()));
        profitSharing.setText("￥" + MoneyUtils.formatAmount(groups.get(parentIndex).getProceedsAmount()));
        childAdapter.notifyDataSetChanged();
        // Scrolls to the top only when there are rows to show.
        if (children.size() != 0)
            topRecycler.scrollToPosition(0);
    }

}
