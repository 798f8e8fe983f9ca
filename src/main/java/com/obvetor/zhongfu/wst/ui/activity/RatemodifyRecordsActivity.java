/*
 * Shows a paged list of rate modification records, filtered by an optional date range, in a
 * RecyclerView inside a SmartRefreshLayout. Pull-to-refresh and a new date range go through
 * reloadFirstPage, which resets pageIndex to 1; pulling up goes through loadNextPage, which
 * advances it; both ask WithdrawPresenter for that page with the current startTime and endTime. A
 * reply with code 1 in onCodeError is parsed as UpdateRateModel, and isLoadingMore decides whether
 * the shared records list is replaced or extended. onMessage undoes the page advance of a failed
 * load-more. Leaving by the title bar or the back key sets result 100 with extra "key" = "1".
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.model.UpdateRateModel;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.business.adapter.UpdateRateAdapter;
import app.callback.CommonView;
import app.presenter.WithdrawPresenter;
import app.ui.dialog.CalendarRangeDialog;
import app.util.StatusBarUtils;
import app.util.ToastUtil;
import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RatemodifyRecordsActivity extends BaseActivity<CommonView, WithdrawPresenter> implements CommonView {
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.noData_lin)
    public LinearLayout noDataLin;
    @BindView(R.id.star_time)
    public TextView star_time;
    @BindView(R.id.end_time)
    public TextView end_time;
    /**
     * pageIndex is 1-based and holds the page last requested; isLoadingMore marks whether that
     * request appends to the list (true) or replaces it (false).
     */
    public int pageIndex = 1;
    public boolean isLoadingMore;

    public CalendarRangeDialog dateDialog;
    /**
     * Empty start and end strings mean no date filter and are passed to the presenter unchanged.
     */
    public String startTime = "";
    public String endTime = "";
    /**
     * The list handed to the adapter is changed in place rather than replaced, and
     * notifyDataSetChanged follows each change.
     */
    public List<UpdateRateModel.RowsDTO> records = new ArrayList<>();
    public UpdateRateAdapter adapter;

    @Override
    public int getLayoutId() {
        return 2131558507;
    }

    @Override
    public void initViews() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);
        titlebarView.setTitleSize(17);
        titlebarView.setLeftDrawable(2131689500);
        titlebarView.setBackgroundResource(2131100435);
        titlebarView.setTitleColor(2131952732);
        titlebarView.setTitle("修改记录");
        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                // Same exit as the back key in onKeyDown: result code 100 with "key" = "1" on the
                // launching intent.
                Intent intent = getIntent();
                intent.putExtra("key", "1");
                setResult(100, intent);
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        //设置RecyclerView
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UpdateRateAdapter(this, 2131558724, records);
        recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        refreshLayout.setOnLoadMoreListener(this::onLoadMore); // 上拉加载
        refreshLayout.setOnRefreshListener(this::onRefresh);  // 下拉刷新
    }

    @Override
    public void initData() {
        // The first load uses pageIndex 1 and empty dates, so no date filter applies.
        presenter.loadMerchantFeeRates(pageIndex, startTime, endTime);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    public final void reloadFirstPage() {
        // Clears the no-more-data state left by an earlier last page, so load-more works again
        // after a refresh.
        refreshLayout.setNoMoreData(false);
        isLoadingMore = false;
        pageIndex = 1;
        presenter.loadMerchantFeeRates(1, startTime, endTime);
    }

    public final void loadNextPage() {
        isLoadingMore = true;
        // pageIndex is advanced before the request and rolled back in onMessage if it fails, so a
        // failed page is requested again on the next load-more.
        pageIndex++;
        presenter.loadMerchantFeeRates(pageIndex, startTime, endTime);
    }

    @Override
    public void onCodeError(int integer, String msg) {
        // Only code 1 is treated as a page of records; any other code is ignored here.
        if (integer != 1) return;
        // 首次/刷新时清空
        if (!isLoadingMore) {
            records.clear();
        }
        UpdateRateModel res = JSON.parseObject(msg, UpdateRateModel.class);
        // 空态显隐
        noDataLin.setVisibility(res.getTotal() == 0 ? View.VISIBLE : View.GONE);
        // 追加数据
        records.addAll(res.getRows());
        adapter.notifyDataSetChanged();
        // 结束刷新/判定是否还能加载更多
        boolean hasMore = res.getTotal() > records.size();
        refreshLayout.setNoMoreData(!hasMore); // 列表滑动到底不允许加载更多
        // Both finish calls are made because the reply may answer either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    public void onStart5() {
        hideLoading();
    }

    @Override
    public void onError(String e) {
        showError(e);
    }

    @Override
    public void onMessage(String message) {
        if (isLoadingMore) {
            pageIndex--;
        }
        ToastUtil.showToast(message, ToastUtil.ToastType.POINT);
        // Stops whichever indicator is running, so a failed request does not leave a spinner
        // showing.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick({R.id.time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time:
                showDateDialog();
                break;
        }
    }

    public final void showDateDialog() {
        // Only one dialog is kept; any earlier one is dismissed before a new one opens with the
        // current range preselected.
        if (dateDialog != null) {
            dateDialog.dismiss();
        }
        dateDialog = new CalendarRangeDialog(context, startTime, endTime, false, 2131951974);
        dateDialog.onOnclickListener((s, s1) -> applyDateRange(s, s1));
        dateDialog.show();
    }

    private void applyDateRange(String start, String end) {
        // Only when both ends are empty is the filter cleared; otherwise both values are taken as
        // given, even if one of them is empty.
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            startTime = "";
            endTime = "";
            star_time.setText("");
            end_time.setText("");
        } else {
            startTime = start;
            endTime = end;
            star_time.setText(start);
            end_time.setText(endTime);
        }
        // A new range always restarts from page 1, so rows from the old range are cleared on the
        // next reply.
        reloadFirstPage();
        dateDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Does the same as the title bar's left button and finishes before the key reaches the
            // default handling.
            Intent intent = getIntent();
            intent.putExtra("key", "1");
            setResult(100, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
