/*
 * Shows a paged, sortable list of shops with their transaction amount and count, loaded through
 * PaymentPresenter. requestData sends sortType, pageNum and pageSize. The reply reaches
 * onCodeError with flag 100, which replaces or extends the rows list that the adapter reads
 * directly, and onStart5 then hides loading and stops the refresh-layout animations.
 * Pull-to-refresh, load-more and the sort headers each reset or advance pageNum before calling
 * requestData. The title's right button opens the filter screen, and a row tap opens
 * RunningTabActivity for that merchant.
 */
package com.obvetor.zhongfu.wst.ui.activity.resultsummary;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obvetor.zhongfu.wst.model.GTransactionManagementModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.presenter.PaymentPresenter;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.MoneyUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatImageView;

public class TransactionManagementActivity extends BaseActivity<CommonView, PaymentPresenter> implements CommonView {
    @BindView(R.id.money_img)
    public SkinCompatImageView moneyImg;
    @BindView(R.id.no_data_lin)
    public ConstraintLayout noDataLin;
    public HttpParams params;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.the_number_img)
    public SkinCompatImageView theNumberImg;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    /**
     * True while the pending request is a load-more, which tells onCodeError to append to rows
     * rather than replace them.
     */
    public boolean sortByLoadMore;
    public int pageNum = 1;
    public int pageSize = 10;
    /**
     * This is the current sort sent to the server: the money header toggles it between 2 and 1,
     * the count header between 4 and 3.
     */
    public int sortType = 2;
    public List<GTransactionManagementModel.RowsDTO> rows = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_management;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, false, true);
        this.titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override // com.obvetor.zhongfu.wst.widget.TitlebarView.onViewClick
            public void leftClick() {
                TransactionManagementActivity.this.finish();
            }

            @Override // com.obvetor.zhongfu.wst.widget.TitlebarView.onViewClick
            public void rightClick() {
                ActivityStarter.create(TransactionManagementActivity.this.activity).setTargetClass(TransactionManagementScreeningActivity.class).start();
            }
        });
        // The header date is the moment the screen opened; reloads and sort changes do not update
        // it.
        this.time.setText(DateUtils2.formatDate(DateUtils2.currentDateTime()));
        initRecycler();
        // The first request and sort changes pass isLoading true; pull-to-refresh and load-more
        // pass false.
        requestData(true);
    }

    public final void requestData(boolean isLoading) {
        // A fresh HttpParams is built each time from the current fields, so pageNum and sortType
        // must be set before this is called.
        this.params = new HttpParams();
        this.params.put("sortType", this.sortType, new boolean[0]);
        this.params.put("pageNum", this.pageNum, new boolean[0]);
        this.params.put("pageSize", this.pageSize, new boolean[0]);
        this.presenter.loadTradeManagePage(this.params, isLoading);
    }

    public final void initRecycler() {
        this.refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        this.refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
        this.recycler.setLayoutManager(new LinearLayoutManager(this.activity));
        // The adapter holds the same rows list, so every change to rows must be followed by
        // notifyDataSetChanged for the list on screen to match.
        this.recycler.setAdapter(new CommonAdapter<GTransactionManagementModel.RowsDTO>(this.activity, R.layout.item_transaction_management_rv, this.rows) {
            @Override
            public void convert(ViewHolder holder, final GTransactionManagementModel.RowsDTO row, int pos) {
                // The shop name and merchant id are shown as "name (id)", and the same string is
                // passed to the next screen as its name.
                holder.setText(R.id.shop_name, row.getShopName() + " (" + row.getMerchantId() + ")");
                holder.setText(R.id.amount, MoneyUtils.formatAmount(row.getTransAmount()));
                holder.setText(R.id.trade_num, "" + row.getTransNum());
                holder.itemView.setOnClickListener(new BaseActivity.SingleClickListener() {
                    @Override // com.obvetor.zhongfu.wst.ui.base.BaseActivity.SingleClickListener
                    public void onSingleClick(View view) {
                        ActivityStarter.create(TransactionManagementActivity.this.activity).putString("name", row.getShopName() + " (" + row.getMerchantId() + ")").putString("merchantId", row.getMerchantId()).setTargetClass(RunningTabActivity.class).start();
                    }
                });
            }
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reload();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    /**
     * pageNum is worked out from the rows held, so a failed load-more asks for the same page
     * again next time.
     */
    public final void loadMore() {
        this.sortByLoadMore = true;
        // Integer division turns the row count into the next page: 20 rows with pageSize 10 ask
        // for page 3, and 25 rows also give page 3.
        this.pageNum = this.rows.size() / this.pageSize + 1;
        requestData(false);
    }

    public final void reload() {
        this.sortByLoadMore = false;
        this.pageNum = 1;
        // Rows are cleared and the list is redrawn before the request, so the old page disappears
        // at once even if the request fails.
        this.rows.clear();
        this.recycler.getAdapter().notifyDataSetChanged();
        requestData(false);
    }

    @Override
    public void onCodeError(int flag, String result) {
        if (flag == 100) {
            // Only flag 100 is handled; any other flag leaves rows and the list untouched.
            GTransactionManagementModel model = JSON.parseObject(result, GTransactionManagementModel.class);
            // When sortByLoadMore is false the reply replaces rows. Otherwise it is appended,
            // which after reload or resetPage is onto an already empty list.
            if (!this.sortByLoadMore) {
                this.rows.clear();
            }
            this.rows.addAll(model.getRows());
            // Load-more is turned off once rows reach the server total: with a total of 23, 20
            // rows keeps it on and 23 rows turns it off.
            this.refreshLayout.setNoMoreData(model.getTotal() <= this.rows.size());
            // 0 is View.VISIBLE and 8 is View.GONE, so the empty-state layout appears only when
            // the server reports zero rows in total.
            this.noDataLin.setVisibility(model.getTotal() == 0 ? 0 : 8);
            this.recycler.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onStart5() {
        hideLoading();
        // Both gestures are finished, whichever one started the request.
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String msg) {
        showLoading(msg);
    }

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(this.activity, message);
    }

    @Override
    public PaymentPresenter createPresenter() {
        return new PaymentPresenter();
    }

    @OnClick({R.id.money, R.id.money_img, R.id.the_number, R.id.the_number_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.money /* 2131362806 */:
            case R.id.money_img /* 2131362807 */:
            case R.id.the_number /* 2131363416 */:
            case R.id.the_number_img /* 2131363417 */:
                onSortClick(view.getId());
                return;
            default:
                return;
        }
    }

    public final void onSortClick(int id) {
        // Tapping money while a count sort is active sets 2, because any value other than 2
        // switches to 2. The count branch likewise switches to 4 from anything but 4.
        if (id == R.id.money || id == R.id.money_img) {
            if (this.sortType == 2) {
                this.sortType = 1;
            } else {
                this.sortType = 2;
            }
        }
        if (id == R.id.the_number || id == R.id.the_number_img) {
            if (this.sortType == 4) {
                this.sortType = 3;
            } else {
                this.sortType = 4;
            }
        }
        // Each icon shows sort_down_cltt or sort_tt for its own two values, and sort_up_clt while
        // the other header holds the sort.
        this.moneyImg.setImageResource(this.sortType == 2 ? R.mipmap.sort_down_cltt : this.sortType == 1 ? R.mipmap.sort_tt : R.mipmap.sort_up_clt);
        this.theNumberImg.setImageResource(this.sortType == 4 ? R.mipmap.sort_down_cltt : this.sortType == 3 ? R.mipmap.sort_tt : R.mipmap.sort_up_clt);
        // Rows are cleared and paging restarts at 1 before the new sort is requested.
        resetPage();
        requestData(true);
    }

    public final void resetPage() {
        this.rows.clear();
        this.recycler.getAdapter().notifyDataSetChanged();
        this.pageNum = 1;
    }
}
