/*
 * Shows a paged leaderboard of salesmen that can be filtered by day or month and sorted by one of
 * six figure columns. Two RecyclerViews are built over the same rows list: recycler1 draws the
 * rank and name, and recycler2 draws the figures and sort markers. bindScrollSync keeps the two
 * lists scrolling together. Every fetch goes through requestData, which sends the current
 * dateType, pageNum, pageSize and sortType to the presenter. A page response is handled in
 * onCodeError, which either replaces rows or appends to it, depending on loadMore. Tapping a
 * salesman opens TeamTopDetailsActivity through openDetail.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import com.alibaba.fastjson.JSON;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.model.GTeamTopModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.CommonView;
import app.presenter.DualFetchPresenter;
import app.util.ActivityStarter;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TeamTopActivity extends BaseActivity<CommonView, DualFetchPresenter> implements CommonView {


    @BindView(R.id.title)
    public TitlebarView titlebarView;


    @BindView(2131362233)
    public TextView day;
    @BindView(2131362809)
    public TextView month;


    @BindView(2131363093)
    public RecyclerView recycler1;
    @BindView(2131363094)
    public RecyclerView recycler2;
    @BindView(2131363100)
    public SmartRefreshLayout refreshLayout;
    @BindView(2131362895)
    public LinearLayout noDataLin;
    @BindView(2131363313)
    public StickyHeaderLayout stickyHeaderLayout;

    public com.zhy.adapter.recyclerview.CommonAdapter adapter1;
    public com.zhy.adapter.recyclerview.CommonAdapter adapter2;

    public int dateType = 1; //时间类型1-日，2-月
    /**
     * 1-based page index. loadMore increments it, and refresh, a date switch and a sort change
     * reset it to 1. onMessage rolls it back after a failed load-more.
     */
    public int pageNum = 1;
    public int pageSize = 20;

    public HttpParams params;

    public int sortType = 2;//排序类型：1/2-新增终端，3/4-绑定设备，5/6-交易金额，7/8-交易笔数，9/10-总商户数，11/12-总设备；偶数为默认排序

    /**
     * Single list shared by both adapters, so both always render the same number of rows. The row
     * at index 0 also carries the active sort code in the field that matches sortType.
     */
    public List<GTeamTopModel.RowsDTO> rows = new ArrayList<>();

    /**
     * loadMore stays true after a load-more request, and onCodeError keeps the existing rows only
     * while it is set.
     */
    public boolean loadMore, sortChanged;

    public int unusedCount = 0;

    @Override
    public int getLayoutId() {
        return 2131558525;
    }

    /**
     * Entry point used by the item click listeners; it only forwards to openDetail on the given
     * activity.
     */
    public static void startDetails(TeamTopActivity lv, String id, String name, String time) {
        lv.openDetail(id, name, time);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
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

        initRecyclers();
        stickyHeaderLayout.setSticky(true);
        // Initial load for the day tab with sortType 2. initRecyclers has to run first, because
        // the response handler calls notifyDataSetChanged on both adapters.
        requestData(true);
    }


    @Override
    public DualFetchPresenter createPresenter() {
        return new DualFetchPresenter();
    }

    @Override
    public void onMessage(String message) {
        if (loadMore) {
            // The failed page was not shown, so the next load-more asks for it again.
            pageNum = pageNum - 1;
            loadMore = false;
        }
        ToastUtil2.showToast(context, message);
    }

    @Override
    public void onCodeError(int res, String response) {
        // The response body is parsed as a GTeamTopModel page. Its rows and total drive the lists,
        // the end-of-data footer and the empty view.
        GTeamTopModel taskModel = JSON.parseObject(response, GTeamTopModel.class);

        // A fresh load (refresh, tab switch or sort) replaces the list, while a load-more appends
        // to it. For example, page 2 of 20 rows grows the list from 20 to 40.
        if (!loadMore) {
            rows.clear();
        }
        rows.addAll(taskModel.getRows());


        // Only the field that matches the active sortType is written on the first row, because
        // adapter2 reads the six sort markers from position 0 to pick each column's icon. For
        // example, sortType 5 sets TranAmountType to 5 and leaves the other five fields as parsed.
        if (rows.size() != 0) {
            if (sortType == 1 || sortType == 2) {
                rows.get(0).setNewStoreType(sortType);
            }

            if (sortType == 3 || sortType == 4) {
                rows.get(0).setBindDeviceType(sortType);
            }

            if (sortType == 5 || sortType == 6) {
                rows.get(0).setTranAmountType(sortType);
            }

            if (sortType == 7 || sortType == 8) {
                rows.get(0).setTranNumType(sortType);
            }

            if (sortType == 9 || sortType == 10) {
                rows.get(0).setMerNumType(sortType);
            }
            if (sortType == 11 || sortType == 12) {
                rows.get(0).setHaveToEquipment(sortType);
            }
        }


        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        // Example: with total 45 and pageSize 20, the list holds 20, then 40, then 45 rows, and
        // only the third page turns off further load-more.
        refreshLayout.setNoMoreData(taskModel.getTotal() == rows.size()); //是否已加载全部数据
        // 数据为空布局
        noDataLin.setVisibility(taskModel.getTotal() == 0 ? View.VISIBLE : View.GONE);

    }


    @Override
    public void onError(String response) {
        showError(response);
    }

    @OnClick({2131362233, 2131362809})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131362233:
            case 2131362809:
                switchDateTab(view.getId());
                break;
        }
    }

    //点击日与月分别进行请求数据
    public final void switchDateTab(int id) {

        // Tapping the tab that is already selected returns here, so no duplicate request is sent.
        if (dateType == 1 && id == 2131362233) return;
        if (dateType == 2 && id == 2131362809) return;
        // Any id other than the day tab counts as the month tab.
        dateType = id == 2131362233 ? 1 : 2;
        day.setBackgroundResource(id == 2131362233 ? 2131230855 : 2131231232);
        month.setBackgroundResource(id == 2131362809 ? 2131230826 : 2131231236);
        // The selected tab gets one background and text style and the other tab gets the
        // unselected pair; the two swap on each switch.
        day.setTextAppearance(id == 2131362233 ? 2131952743 : 2131952734);
        month.setTextAppearance(id != 2131362809 ? 2131952734 : 2131952743);
        // A date switch starts over at page 1 with a fresh list and keeps the current sortType.
        loadMore = false;
        pageNum = 1;
        requestData(true);
    }

    public final void requestData(boolean clean) {
        // A new HttpParams is built on each call, so every request carries the field values at
        // call time.
        params = new HttpParams();
        params.put("dateType", dateType);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // A sortType of 0 leaves the sortType parameter out of the request entirely.
        if (sortType != 0) {
            params.put("sortType", sortType);
        }
        presenter.loadSalesmanLeaderboard(params, clean);
    }

    public final void initRecyclers() {
        // Pull-up appends the next page and pull-down reloads page 1; both go through requestData.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));

        recycler1.setLayoutManager(new LinearLayoutManager(context));
        // Left column: the rank badge and the salesman name.
        recycler1.setAdapter(adapter1 = new com.zhy.adapter.recyclerview.CommonAdapter<GTeamTopModel.RowsDTO>(context, 2131558736, rows) {
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(ViewHolder holder, final GTeamTopModel.RowsDTO item, int position) {

                LinearLayout head = (LinearLayout) holder.getView(2131363476);
                TextView top = (TextView) holder.getView(R.id.top);//前三名之后展示的名次数字
                ImageView img = (ImageView) holder.getView(2131363475);//前三名展示的图片

                TextView name = (TextView) holder.getView(2131362852);
                LinearLayout topLin = (LinearLayout) holder.getView(2131362652);

                // The header strip sits inside the list and is shown only on the first row.
                head.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                // Positions 0 to 2 show one of three rank images. Later rows show the 1-based rank
                // as text, so position 4 shows 5.
                img.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
                top.setVisibility( position < 3 ? View.GONE : View.VISIBLE);

                if (position < 3) {
                    img.setImageResource(position == 0 ? 2131689527 : (position == 1 ? 2131689676 : 2131689560));
                }else {
                    top.setText(String.valueOf(position+1));
                }

                name.setText(item.getSalesmanName());
                // Both the row container and the name open the details screen with this row's id,
                // name and creation time.
                topLin.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        startDetails((TeamTopActivity) TeamTopActivity.this, item.getId(), item.getSalesmanName(), item.getCreateTime());
                    }
                });
                name.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        startDetails((TeamTopActivity) TeamTopActivity.this, item.getId(), item.getSalesmanName(), item.getCreateTime());
                    }
                });
            }
        });

        recycler2.setLayoutManager(new LinearLayoutManager(context));
        // Right column: the six figures for each salesman and, on the first row, the header with
        // the sort markers.
        recycler2.setAdapter(adapter2 = new com.zhy.adapter.recyclerview.CommonAdapter<GTeamTopModel.RowsDTO>(context, 2131558737, rows) {
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(ViewHolder holder, final GTeamTopModel.RowsDTO item, int position) {

                LinearLayout head = (LinearLayout) holder.getView(2131363476);
                LinearLayout signUp = (LinearLayout) holder.getView(2131363695);
                TextView merchants = (TextView) holder.getView(2131361929);
                TextView termina = (TextView) holder.getView(2131362017);
                TextView transactionAmount = (TextView) holder.getView(2131363503);
                TextView transactionQuantity = (TextView) holder.getView(2131363507);
                TextView totalMerchants = (TextView) holder.getView(2131363333);
                TextView totalDevice = (TextView) holder.getView(2131362473);
                ImageView new_pos = (ImageView) holder.getView(2131361930);//新增终端排序
                ImageView binding_pos = (ImageView) holder.getView(2131362023);//绑定设备排序
                ImageView transaction_amount_img = (ImageView) holder.getView(2131363504);//交易金额排序
                ImageView transaction_quantity_img = (ImageView) holder.getView(2131363508);//交易笔数排序
                ImageView total_merchants_img = (ImageView) holder.getView(2131363334);//商户总数排序
                ImageView total_device_img = (ImageView) holder.getView(2131362474);//设备总数排序

                // For each column, the even code, the odd code and any other value each pick their
                // own drawable. For example, TranAmountType 6, 5 or 0 maps to the three icons in
                // that order.
                if(position==0){
                    new_pos.setImageResource(item.getNewStoreType()==2?2131689709:(
                            item.getNewStoreType()==1?2131689711:2131689710));
                    binding_pos.setImageResource(item.getBindDeviceType()==4?2131689709:(
                            item.getBindDeviceType()==3?2131689711:2131689710));
                    transaction_amount_img.setImageResource(item.getTranAmountType()==6?2131689709:(
                            item.getTranAmountType()==5?2131689711:2131689710));
                    transaction_quantity_img.setImageResource(item.getTranNumType()==8?2131689709:(
                            item.getTranNumType()==7?2131689711:2131689710));
                    total_merchants_img.setImageResource(item.getMerNumType()==10?2131689709:(
                            item.getMerNumType()==9?2131689711:2131689710));
                    total_device_img.setImageResource(item.getHaveToEquipment()==12?2131689709:(
                            item.getHaveToEquipment()==11?2131689711:2131689710));
                }

                signUp.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        startDetails((TeamTopActivity) TeamTopActivity.this, item.getId(), item.getSalesmanName(), item.getCreateTime());
                    }
                });

                head.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

                merchants.setText(item.getMerNum());
                termina.setText(item.getBindDeviceNum());
                // The amount is formatted by MoneyUtils. The last three counts are appended to an
                // empty string, so setText receives text rather than an int resource id.
                transactionAmount.setText(MoneyUtils.formatAmount(item.getTransAmount()));
                transactionQuantity.setText(item.getTransNum()+"");
                totalMerchants.setText(item.getMerTotal()+"");
                totalDevice.setText(item.getDeviceTotal()+"");

                // The six listeners route every column tap to onItemClick, which dispatches on the
                // tapped view's id.
                new_pos.setOnClickListener(TeamTopActivity.this::onItemClick);
                binding_pos.setOnClickListener(TeamTopActivity.this::onItemClick);
                transaction_amount_img.setOnClickListener(TeamTopActivity.this::onItemClick);
                transaction_quantity_img.setOnClickListener(TeamTopActivity.this::onItemClick);
                total_merchants_img.setOnClickListener(TeamTopActivity.this::onItemClick);
                totalDevice.setOnClickListener(TeamTopActivity.this::onItemClick);

            }
        });

        bindScrollSync();

    }

    /**
     * Ids outside the six sort controls are ignored.
     */
    public void onItemClick(View view) {
        switch (view.getId()) {
            case 2131361930:
            case 2131362023:
            case 2131363504:
            case 2131363508:
            case 2131363334:
            case 2131362473:
                onSortClick(view.getId());
                break;
        }
    }

    public final void onSortClick(int pos) {


        if (rows.size() == 0) { //为空跳过对集合操作
            return;
        }
        // Each column cycles its code on the first row: 0 goes to the even default, even goes to
        // odd, and odd goes back to even. For example, new-terminal taps go 0→2→1→2, and sortType
        // then takes the new value.
        int sortTypePos = 0;
        switch (pos) {

            case 2131361930:
                sortTypePos = rows.get(0).getNewStoreType();
                if (sortTypePos == 0) {//根据默认排序执行
                    rows.get(0).setNewStoreType(2);
                } else if (sortTypePos == 2) {
                    rows.get(0).setNewStoreType(1);
                } else if (sortTypePos == 1) {
                    rows.get(0).setNewStoreType(2);
                }
                sortType = rows.get(0).getNewStoreType();
                break;

            case 2131362023:
                sortTypePos = rows.get(0).getBindDeviceType();
                if (sortTypePos == 0) {//根据默认排序执行
                    rows.get(0).setBindDeviceType(4);
                } else if (sortTypePos == 4) {
                    rows.get(0).setBindDeviceType(3);
                } else if (sortTypePos == 3) {
                    rows.get(0).setBindDeviceType(4);
                }
                sortType = rows.get(0).getBindDeviceType();
                break;

            case 2131363504:
                sortTypePos = rows.get(0).getTranAmountType();
                if (sortTypePos == 0) {//根据默认排序执行
                    rows.get(0).setTranAmountType(6);
                } else if (sortTypePos == 6) {
                    rows.get(0).setTranAmountType(5);
                } else if (sortTypePos == 5) {
                    rows.get(0).setTranAmountType(6);
                }
                sortType = rows.get(0).getTranAmountType();
                break;
            case 2131363508:
                sortTypePos = rows.get(0).getTranNumType();
                if (sortTypePos == 0) {//根据默认排序执行
                    rows.get(0).setTranNumType(8);
                } else if (sortTypePos == 8) {
                    rows.get(0).setTranNumType(7);
                } else if (sortTypePos == 7) {
                    rows.get(0).setTranNumType(8);
                }
                sortType = rows.get(0).getTranNumType();
                break;
            case 2131363334:
                sortTypePos = rows.get(0).getMerNumType();
                if (sortTypePos == 0) {//根据默认排序执行
                    rows.get(0).setMerNumType(10);
                } else if (sortTypePos == 10) {
                    rows.get(0).setMerNumType(9);
                } else if (sortTypePos == 9) {
                    rows.get(0).setMerNumType(10);
                }
                sortType = rows.get(0).getMerNumType();
                break;

            case 2131362473:
                sortTypePos = rows.get(0).getHaveToEquipment();
                if (sortTypePos == 0) {//根据默认排序执行
                    rows.get(0).setHaveToEquipment(12);
                } else if (sortTypePos == 12) {
                    rows.get(0).setHaveToEquipment(11);
                } else if (sortTypePos == 11) {
                    rows.get(0).setHaveToEquipment(12);
                }
                sortType = rows.get(0).getHaveToEquipment();
                break;
        }


        // Sorting restarts at page 1 and replaces the list, because onCodeError clears rows
        // whenever loadMore is false.
        sortChanged = true;
        pageNum = 1;
        loadMore = false;
        requestData(false);
    }


    public final void loadMore() {
        // The page number is advanced before the request, and onMessage undoes this if the request
        // fails.
        loadMore = true;
        pageNum = pageNum + 1;//上拉加载
        requestData(false);
    }


    public final void refreshData() {
        refreshLayout.setNoMoreData(false);//重置脚布局状态
        // Refresh keeps dateType and sortType and only resets paging.
        loadMore = false;
        pageNum = 1;
        requestData(false);
    }

    public final void bindScrollSync() {
        // The listeners live in a final array so each anonymous class can refer to the other,
        // including the one created after it.
        final RecyclerView.OnScrollListener[] listener = new RecyclerView.OnScrollListener[2];
        listener[0] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The partner's listener is removed before scrollBy and re-added afterwards.
                // Otherwise the mirrored scroll would fire it and send the same offset back,
                // looping between the two lists.
                recycler1.removeOnScrollListener(listener[1]);
                recycler1.scrollBy(dx, dy);
                recycler1.addOnScrollListener(listener[1]);
            }
        };
        listener[1] = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recycler2.removeOnScrollListener(listener[0]);
                recycler2.scrollBy(dx, dy);
                recycler2.addOnScrollListener(listener[0]);
            }
        };

        recycler2.addOnScrollListener(listener[0]);
        recycler1.addOnScrollListener(listener[1]);
    }

    public final void openDetail(String id, String name, String time) {
        // These extra keys are the ones TeamTopDetailsActivity reads in initView.
        ActivityStarter.create(context).putExtra("salesmanId", id).putExtra("createTime", time).putExtra("salesmanName", name).setTargetClass(TeamTopDetailsActivity.class).start();
    }

    @Override
    public void onStart5() {
        // Ends the loading indicator and both refresh animations, whichever one started the
        // request.
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
