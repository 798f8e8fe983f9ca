/*
 * Shows a paged list of per-agent transaction statistics for a chosen period and sort order,
 * loaded through OrderPresenter. Taps on the three period tabs or the two sort icons change
 * statisticType or sortType, restyle those views, reset to page 1 and call loadData, which sends
 * sortType, statisticType, pageNum and pageSize. The reply arrives in onCodeError with flag 102,
 * where rowList is replaced or appended depending on loadingMore before the adapter, the
 * no-more-data state and the empty view are updated. Pull-to-refresh goes back to page 1, pull-up
 * requests the next page, and onStart5 closes the loading indicator and both refresh animations.
 */
package com.obvetor.zhongfu.wst.ui.activity.data;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.GDirectangentDetailsModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.callback.CommonView;
import app.presenter.OrderPresenter;
import app.util.ActivityStarter;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatImageView;

/**
 * Implements TitlebarView.onViewClick itself, so the title bar's back button calls leftClick
 * below, which finishes the screen.
 */
public class DirectagnetDetailsActivity extends BaseActivity<CommonView,OrderPresenter> implements CommonView, TitlebarView.onViewClick {


    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.yesterday)
    public TextView yesterday;
    @BindView(R.id.last_week)
    public TextView lastWeek;
    @BindView(R.id.last_month)
    public TextView lastMonth;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.tran_amount_img)
    public SkinCompatImageView tranAmountImg;
    @BindView(R.id.transactions_are_img)
    public SkinCompatImageView transactionsAreImg;
    @BindView(R.id.noDataLin)
    public ConstraintLayout noDataLin;
    /**
     * The adapter built in initRecycler is given this same list, so replies update it in place
     * with clear and addAll and then notify the adapter.
     */
    public List<GDirectangentDetailsModel.RowsDTO> rowList = new ArrayList<>();
    public int statisticType = 1;//统计类型：1-昨日，2-上一周，3-上一月
    public int sortType = 2;//排序类型 1、2：交易金额 3、4：刷卡笔数
    /**
     * Replaced by a new instance on every loadData call, so no key from an earlier request is
     * carried into the next one.
     */
    public HttpParams params = new HttpParams();

    /**
     * Pages are counted from 1; any change of period or sort resets this to 1 before loading.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    @Override
    public int getLayoutId() {
        return 2131558457;
    }

    @OnClick({R.id.yesterday, R.id.last_week, R.id.last_month, R.id.tran_amount_img, R.id.transactions_are_img})
    public void onClick(View view) {

        // The two sort icons go to toggleSortType and the three period tabs go to selectPeriodTab;
        // other ids are ignored.
        switch (view.getId()) {
            case R.id.tran_amount_img:
            case R.id.transactions_are_img:
                toggleSortType(view.getId());
                break;
            case R.id.yesterday:
            case R.id.last_week:
            case R.id.last_month:
                selectPeriodTab(view.getId());
                break;
            default:
                break;
        }

    }


    /**
     * Each icon toggles within its own pair: the amount icon switches between 2 and 1, the count
     * icon between 4 and 3. Tapping the other icon starts that pair at its second value, e.g.
     * sortType 1 plus a tap on the count icon gives 4, and a further tap gives 3.
     */
    public final void toggleSortType(int viewId) {
        if (viewId == R.id.tran_amount_img) {
            if (sortType == 2) {
                sortType = 1;
            } else if (sortType == 1) {
                sortType = 2;
            } else {
                sortType = 2;
            }
        } else if (viewId == R.id.transactions_are_img) {
            if (sortType == 4) {
                sortType = 3;
            } else if (sortType == 3) {
                sortType = 4;
            } else {
                sortType = 4;
            }
        }

        // The icon of the active pair shows one of two images for the current direction, and the
        // icon of the pair not in use shows a third image.
        tranAmountImg.setImageResource(sortType == 2
                ? 2131689709
                : sortType == 1
                ? 2131689711
                : 2131689710);

        transactionsAreImg.setImageResource(sortType == 4
                ? 2131689709
                : sortType == 3
                ? 2131689711
                : 2131689710);

        // Going back to page 1 with loadingMore cleared makes the reply replace the list instead
        // of being appended to the rows of the old order.
        this.pageNum = 1;
        this.loadingMore = false;
        loadData(false);
    }



    public final void selectPeriodTab(int viewId) {
        // Tapping the tab that is already selected returns at once, with no restyling and no
        // request.
        if (this.statisticType == 1 && viewId == R.id.yesterday) return;
        if (this.statisticType == 2 && viewId == R.id.last_week) return;
        if (this.statisticType == 3 && viewId == R.id.last_month) return;


        if (viewId == R.id.yesterday) {
            this.statisticType = 1;
        } else if (viewId == R.id.last_week) {
            this.statisticType = 2;
        } else if (viewId == R.id.last_month) {
            this.statisticType = 3;
        }

        // Every tab is restyled on each switch, so exactly the tapped one gets the selected
        // background and text color.
        yesterday.setBackgroundResource(viewId == R.id.yesterday ? 2131230855 : 2131230854);
        lastWeek.setBackgroundResource(viewId == R.id.last_week ? 2131099863 : 2131099744);
        lastMonth.setBackgroundResource(viewId == R.id.last_month ? 2131230826 : 2131230825);

        yesterday.setTextColor(getColor(viewId == R.id.yesterday ? 2131100472 : 2131100429));
        lastWeek.setTextColor(getColor(viewId == R.id.last_week ? 2131100472 : 2131100429));
        lastMonth.setTextColor(getColor(viewId == R.id.last_month ? 2131100472 : 2131100429));

        // Same reset as a sort change, but the request is made with isRefresh set to true.
        this.pageNum = 1;
        this.loadingMore = false;
        loadData(true);

    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);
        titlebarView.setOnViewClick(this);
        // The adapter must be set before the first load, because onCodeError calls
        // recycler.getAdapter().notifyDataSetChanged() when the reply arrives.
        initRecycler();
        loadData(true);
    }

    /**
     * Set only by loadNextPage and cleared by every reset; onCodeError uses it to choose between
     * appending to rowList and replacing it.
     */
    public boolean loadingMore;

    @Override
    public void onCodeError(int Flag, String data) {
        // Only replies with flag 102 are parsed; any other flag leaves the list and views as they
        // are.
        if (Flag == 102) {
            GDirectangentDetailsModel gDirectAgentModel = JSON.parseObject(data, GDirectangentDetailsModel.class);
            if (!loadingMore) {
                rowList.clear();
            }
            rowList.addAll(gDirectAgentModel.getRows());
            recycler.getAdapter().notifyDataSetChanged();
            // With a total of 23 and a page size of 10, the third page brings rowList to 23, and
            // 23 >= 23 switches off load-more.
            refreshLayout.setNoMoreData(rowList.size() >= gDirectAgentModel.getTotal());
            // The empty view follows the server total, not the size of rowList.
            noDataLin.setVisibility(gDirectAgentModel.getTotal() == 0 ? View.VISIBLE : View.GONE);
        }

    }

    public final void loadData(boolean isRefresh) {
        params = new HttpParams();
        params.put("sortType", sortType, new boolean[0]);
        params.put("statisticType", statisticType, new boolean[0]);
        params.put("pageNum", pageNum, new boolean[0]);
        params.put("pageSize", pageSize, new boolean[0]);
        presenter.loadOrderHistory(params,isRefresh);
    }

    public final void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        // Each row shows the agent info, the merchant count and three figures formatted through
        // MoneyUtils.formatAmount.
        recycler.setAdapter(new CommonAdapter<GDirectangentDetailsModel.RowsDTO>(activity, 2131558701, rowList) {
            @Override
            public void convert(ViewHolder holder, GDirectangentDetailsModel.RowsDTO dto, int position) {
                holder.setText(R.id.txt_agent_name, dto.getAgentInfo());
                // Appending "" turns the count into a String for setText.
                holder.setText(R.id.txt_merchant_count, dto.getLiveMerNum() + "");

                holder.setText(R.id.txt_transaction_amount, MoneyUtils.formatAmount(dto.getAvgStoreTransAmount()));
                holder.setText(R.id.txt_transaction_number, MoneyUtils.formatAmount(dto.getAvgStoreNum()));

                holder.setText(R.id.txt_transaction_are, MoneyUtils.formatAmount(dto.getAvgTransNum()));
                // The listener captures the row's dto, so the details screen receives that row's
                // agentInfo and agentId even after the list scrolls.
                holder.setOnClickListener(R.id.look_for_details, new BaseActivity.SingleClickListener() {
                    @Override
                    public void onSingleClick(View view) {
                        ActivityStarter.create(activity)
                                .putString("agentInfo", dto.getAgentInfo())
                                .putString("agentId", dto.getAgentId())
                                .setTargetClass(TransactionAnalysisTheLowerActivity.class).start();
                    }
                });
            }
        });

        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }


    /**
     * Ends the loading indicator and both the refresh and the load-more animation, so it closes
     * whichever of them started the request.
     */
    @Override
    public void onStart5() {
        hideLoading();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * The error message is handed to showLoading rather than shown as a toast.
     */
    @Override
    public void onError(String meg) {
        showLoading(meg);
    }


    /**
     * For example pageNum 1 becomes 2, and with loadingMore set the rows of page 2 are appended to
     * those of page 1.
     */
    public final void loadNextPage() {
        loadingMore = true;
        this.pageNum++;
        loadData(false);
    }

    public final void reloadFirstPage() {
        this.pageNum = 1;
        // Load-more is switched back on before the request, since an earlier page may have reached
        // the total and switched it off.
        refreshLayout.setNoMoreData(false);
        this.loadingMore = false;
        loadData(false);
    }

    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    /**
     * Messages from the presenter are shown as a toast.
     */
    @Override
    public void onMessage(String meg) {
        ToastUtil2.showToast(activity, meg);
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {

    }
}
