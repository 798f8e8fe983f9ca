/*
 * Shows the wallet: two balance figures and a paged, filterable list of fund movements grouped
 * under sticky headers. loadData turns the filter fields and page counters into request parameters
 * for the presenter, and the results are handled in onCodeError: code 101 carries a page of rows
 * that groupRows folds into groups, and any other code carries the balance model. Pull-to-refresh
 * resets paging and clears groups and rows before fetching page 1, while load-more bumps pageNum
 * and onMessage undoes that bump. The filter screen is opened with request code 101, and its
 * result rewrites the filter fields and then triggers a refresh.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.ChildEntity;
import com.obvetor.zhongfu.wst.model.GMyPurseModel;
import com.obvetor.zhongfu.wst.model.GroupEntity;
import com.obvetor.zhongfu.wst.model.MyPurseListModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.business.adapter.ExpandableBillAdapter;
import app.presenter.PaymentPresenter2;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的钱包
 */
public class MyPurseListActivity extends BaseActivity<CommonView,
        PaymentPresenter2> implements CommonView {


    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.stickyLayout)
    public StickyHeaderLayout stickyLayout;
    public LinearLayoutManager layoutManager;
    /**
     * Built over the groups list, but groupRows can replace that list, so it is handed the current
     * one via setGroups after each page.
     */
    public ExpandableBillAdapter adapter;
    /**
     * Every row received since the last refresh in month-grouping mode; the grouping is rebuilt
     * from this whole list on each page, not just from the new rows.
     */
    public List<MyPurseListModel.RowsDTO> rows = new ArrayList<>();
    public List<GroupEntity> groups = new ArrayList<>();
    /**
     * Rebuilt from scratch on each loadData call, so no filter from an earlier request lingers.
     */
    public HttpParams params;

    @BindView(R.id.withdrawable_balance)
    public IconFontTextView withdrawableBalance;//可提现余额

    @BindView(R.id.frozen_amount)
    public IconFontTextView frozenAmount;//冻结金额

    @BindView(R.id.no_data_lin)
    public LinearLayout noDataLin;//数据为空显示界面

    /***
     * 筛选条件
     */
    public int changeType = -1;//全部类型
    public String startDate;//开始时间
    public String endDate;//结束时间

    /**
     * Sent as one comma-joined string; an empty list sends no fundsTypes parameter at all.
     */
    public List<String> fundsTypes = new ArrayList<>();

    public String serialNo;//订单号

    /**
     * One-based page index: reset to 1 on refresh, incremented on load-more, and decremented again
     * if that request ends in onMessage.
     */
    public int pageNum = 1;

    public int pageSize = 10;

    /**
     * Recomputed after each page as the sum of children across all groups, then compared with the
     * server total to stop load-more.
     */
    public int loadedCount = 0; //已加载出来的item数量


    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_list;
    }

    @Override
    public PaymentPresenter2 createPresenter() {
        return new PaymentPresenter2();
    }


    /**
     * Resets paging and empties both lists before refetching, so the next response is not merged
     * into old groups; balance and page 1 are fetched without a progress dialog.
     */
    public final void onRefresh() {
        loadingMore = false;
        loadedCount = 0;
        pageNum = 1;
        groups.clear();
        rows.clear();
        // Empties the visible list at once instead of leaving old groups on screen until the
        // response arrives.
        adapter.notifyDataChanged();
        presenter.loadWalletBalance(false);
        loadData(false);

    }


    /**
     * loadingMore tells onMessage to roll pageNum back and tells onCodeError to keep earlier rows.
     */
    public final void onLoadMore() {
        loadingMore = true;
        pageNum++;
        loadData(false);

    }

    public final void loadData(boolean isProgress) {
        params = new HttpParams();
        // -1 means all types, so the parameter is left out.
        if (changeType != -1) {
            params.put("changeType", changeType);
        }
        if (fundsTypes.size() != 0) {
            /*把选择的元素用逗号拼接成字符串*/
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < fundsTypes.size(); i++) {
                // The last element gets no trailing comma, so ["a", "b", "c"] becomes "a,b,c".
                stringBuffer.append(fundsTypes.get(i) + (i == (fundsTypes.size() - 1) ? "" : ","));
            }
            params.put("fundsTypes", stringBuffer.toString());

        }

        // Unlike the type filters, the date range, serial number and paging values are put on
        // every request.
        params.put("startTime", DateUtils2.toStartTime(startDate));
        params.put("endTime", DateUtils2.toEndTime(this.endDate));
        params.put("serialNo", this.serialNo);
        params.put("pageNum", this.pageNum);
        params.put("pageSize", this.pageSize);
        presenter.loadFundsDetailPage(this.params, isProgress);
    }

    /***
     * 数据的清洗
     */
    public final void groupRows(MyPurseListModel model) {

        // A zero total returns before touching groups; onCodeError then shows the empty view from
        // the same total.
        if (model.getTotal() == 0) {
            return;
        }

        // When both start and end are set, all rows go into one group titled with the range, and
        // each later page appends to that group's children instead of regrouping.
        if (!((TextUtils.isEmpty(startDate)) || (TextUtils.isEmpty(endDate)))) {//是否是自定义时间搜索


            String customTime = DateUtils2.formatDate(startDate) + " - " + DateUtils2.formatDate(endDate);
            List<ChildEntity> childEntityList = new ArrayList<>();
            for (MyPurseListModel.RowsDTO rowsDTO : model.getRows()) {
                childEntityList.add(toChildEntity(rowsDTO));//把数据类型转过来
            }

            if (groups.size() == 0) {//还没有自定义标题时先添加一个
                // The header totals of that single group come from the first row of the first page
                // only; later pages do not update them.
                groups.add(new GroupEntity(model.getRows().get(0).getTotalEntry(), model.getRows().get(0).getTotalBill(), customTime));
                groups.get(0).setChildren(new ArrayList<ChildEntity>());
                groups.get(0).setIsCustomTime(customTime);//标记为自定义标题
            }

            if (groups.size() != 0) {
                groups.get(0).getChildren().addAll(childEntityList);//把分类好的数据添加到group对应的位置
                groups.get(0).setIsCustomTime(customTime);//标记为自定义标题
            }


            return;
        }


        // Month mode regroups from scratch: groups is cleared and every accumulated row, earlier
        // pages plus this one, is grouped again.
        groups.clear();

        rows.addAll(model.getRows());
        for (int i = 0; i < rows.size(); i++) {
            // Head joins the first two dash-separated parts of createTime, so a value shaped
            // "YYYY-MM-DD ..." yields "YYYYMM"; heads must parse as integers for the sorts below.
            String head = rows.get(i).getCreateTime().split("-")[0] + rows.get(i).getCreateTime().split("-")[1];
            groups.add(new GroupEntity(rows.get(i).getTotalEntry(), rows.get(i).getTotalBill(), head + ""));//新装一个集合，通过对比相同的年份月份去重
        }

        // One group per head survives, carrying the totals of the first row seen for that head;
        // the result is a new list, no longer the one the adapter was built with.
        groups = sortDistinct(groups);

        for (int i = 0; i < groups.size(); i++) {
            List<ChildEntity> childEntityList = new ArrayList<>();
            // Rows keep their arrival order within each head.
            for (MyPurseListModel.RowsDTO rowsDTO : rows) {
                String head = rowsDTO.getCreateTime().split("-")[0] + rowsDTO.getCreateTime().split("-")[1];
                if (groups.get(i).getHead().equals(head)) {//把相同的数据重新装进对应的数据集合中
                    childEntityList.add(toChildEntity(rowsDTO));
                }
            }
            groups.get(i).setChildren(childEntityList);
        }

        // Higher integer head first, so the latest month leads the list.
        Collections.sort(groups, (lhs, rhs) -> Integer.parseInt(rhs.getHead()) - Integer.parseInt(lhs.getHead()));


    }


    /**
     * Copies id, amounts, time, types and serial number one to one; the running totals stay on
     * GroupEntity only.
     */
    public final ChildEntity toChildEntity(MyPurseListModel.RowsDTO rowsDTO) {
        ChildEntity childEntity = new ChildEntity();
        childEntity.setId(rowsDTO.getId());
        childEntity.setBalance(rowsDTO.getBalance());
        childEntity.setChangeAmount(rowsDTO.getChangeAmount());
        childEntity.setCreateTime(rowsDTO.getCreateTime());
        childEntity.setChangeType(rowsDTO.getChangeType());
        childEntity.setFundsType(rowsDTO.getFundsType());
        childEntity.setSerialNo(rowsDTO.getSerialNo());
        return childEntity;
    }


    /***
     * 集合去重
     */
    public static ArrayList<GroupEntity> sortDistinct(List<GroupEntity> sortList) {

        // Equal heads count as duplicates, so the TreeSet keeps the first entity added for each
        // head and iterates in ascending head order.
        Set<GroupEntity> personSet = new TreeSet<>(new Comparator<GroupEntity>() {
            @Override
            public int compare(GroupEntity o1, GroupEntity o2) {
                // new Integer throws NumberFormatException if a head is not numeric.
                return new Integer(o1.getHead()).compareTo(new Integer(o2.getHead()));
            }
        });

        personSet.addAll(sortList);

        ArrayList<GroupEntity> arrayList = new ArrayList<>(personSet);

        return arrayList;
    }

    /**
     * 收到 reflashOver 消息后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventMessage(String msg) {
        // Any other string posted on the bus is ignored.
        if (msg.equals("reflashOver")) {
            presenter.loadWalletBalance(true);
            // autoRefresh runs onRefresh through the listener set in initRecycler, reloading page
            // 1 with the current filters.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);
        // Paired with the unregister in onDestroy, so EventMessage receives events only during the
        // activity's lifetime.
        EventBus.getDefault().register(this);
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        // The adapter and refresh listeners must exist before loadData, since its response calls
        // adapter.setGroups.
        initRecycler();
        // Pins the current group's header at the top while scrolling.
        stickyLayout.setSticky(true);
        presenter.loadWalletBalance(true);
        loadData(true);
    }

    public final void initRecycler() {
        refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshlayout -> onLoadMore());

        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new ExpandableBillAdapter(this, groups);
        // Header taps do nothing.
        adapter.setOnHeaderClickListener((adapter, holder, groupPosition) -> {
        });
        adapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            onChildItemClick(adapter, holder, groupPosition, childPosition);
        });
        recycler.setAdapter(adapter);

    }

    /**
     * The positions index into groups, the same list last passed to the adapter, to fetch the row
     * id for the details screen.
     */
    private void onChildItemClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
        //跳转到详情界面

        ActivityStarter.create(context).setTargetClass(MyPurseDetailsActivity.class)
                .putString("id", groups.get(groupPosition).getChildren().get(childPosition).getId())
                .start();

    }


    @OnClick({R.id.screen, R.id.freeze_list, R.id.withdrawal})
    public void onClick(View view) {
        switch (view.getId()) {
            // Passes the current filters so the screen can prefill them; request code 101 routes
            // its result to onActivityResult.
            case R.id.screen:
                ActivityStarter.create(context).putInt("changeType", changeType)
                        .putString("startTime", startDate)
                        .putString("endTime", endDate)
                        .putSerializable("fundsType", (Serializable) fundsTypes)
                        .setRequestCode(101)
                        .setTargetClass(MyPurseScreeningActivity.class)
                        .start();
                break;
            case R.id.freeze_list:
                ActivityStarter.create(context).setTargetClass(FreezeListActivity.class).start();

                break;
            case R.id.withdrawal://提现
                ActivityStarter.create(context).setTargetClass(WithdrawalActivity.class).start();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onError(String message) {
        showError(message);
    }

    @Override
    public void onStart5() {
        // Finishes both refresh and load-more, whichever of them started the request.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onMessage(String message) {
        // Only a failed load-more rolls pageNum back, so the next pull asks for the same page
        // again.
        if (loadingMore) {
            pageNum--;
            loadingMore = false;
        }
        ToastUtil2.showToast(context, message);
    }

    /**
     * Set by onLoadMore; cleared by onRefresh and by onMessage.
     */
    public boolean loadingMore;

    @Override
    public void onCodeError(int code, String message) {
        // Code 101 carries the funds page JSON; every other code is read as the balance model.
        if (code == 101) {
            if (!loadingMore) {
                // Refresh and first load start the row list over; load-more keeps earlier rows so
                // the month grouping covers all pages.
                rows.clear();
            }

            // Counted from the groups rather than summed per page, so it stays right after
            // regrouping; e.g. 10 and 10 children in two months against a total of 20 ends
            // load-more.
            loadedCount = 0;
            MyPurseListModel model = JSON.parseObject(message, MyPurseListModel.class);
            groupRows(model);
            for (int i = 0; i < groups.size(); i++) {
                loadedCount += groups.get(i).getChildren().size();
            }

            refreshLayout.setNoMoreData(loadedCount >= model.getTotal());
            // The empty view depends only on the server total, not on how many rows are shown.
            noDataLin.setVisibility((model.getTotal() == 0) ? View.VISIBLE : View.GONE);
            // Hands over the current groups list, which groupRows may have replaced.
            adapter.setGroups(groups);


        } else {
            GMyPurseModel model = JSON.parseObject(message, GMyPurseModel.class);
            frozenAmount.setText(MoneyUtils.formatAmount(model.getFreezeAmount()));
            withdrawableBalance.setText(MoneyUtils.formatAmount(model.getAbleExtractCash()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No result data, as when the filter screen finishes without setting a result, leaves the
        // filters unchanged.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 101:
                // A missing changeType falls back to -1, meaning all types.
                changeType = data.getIntExtra("changeType", -1);
                startDate = data.getStringExtra("startTime");
                endDate = data.getStringExtra("endTime");
                fundsTypes = (List) data.getSerializableExtra("fundsType");

                // Entering custom-range mode drops the month groups so the single range group is
                // created fresh; autoRefresh then clears and reloads.
                if (!((TextUtils.isEmpty(startDate)) || (TextUtils.isEmpty(endDate)))) {//是否是自定义时间搜索
                    groups.clear();
                }
                refreshLayout.autoRefresh();


                break;

        }

    }


}
