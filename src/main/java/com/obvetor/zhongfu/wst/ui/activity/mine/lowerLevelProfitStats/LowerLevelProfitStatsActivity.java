/*
 * Shows one month's list of lower-level profit rows, with pull-to-refresh, load-more and one
 * expandable detail section per row. The month label in tv_date is the only query key: initDate,
 * refresh, load-more and date selection all pass its current text to the presenter's fetchStats.
 * The presenter answers through showStats, showDetails and hideLoading. The rows list is owned
 * here and shared with the adapter, so it is changed in place and the adapter is told to redraw
 * after each change.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats.model.LowerLevelProfitStatsDetailModel;
import com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats.model.LowerLevelProfitStatsModel;
import com.obvetor.zhongfu.wst.ui.base.agent.BaseAgentActivity;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import app.client.main.core.ui.activity.mine.lowerlevel.adapter.LowerLevelProfitStatsAdapter;
import app.client.main.core.ui.activity.mine.lowerlevel.presenter.LowerLevelProfitStatsPresenter;
import profit.lowerlevel.view.LowerLevelProfitStatsView;
import app.util.DateUtils2;
import app.util.TimePickerHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LowerLevelProfitStatsActivity extends BaseAgentActivity<LowerLevelProfitStatsView, LowerLevelProfitStatsPresenter> implements View.OnClickListener, LowerLevelProfitStatsView {
    @BindView(R.id.title)
    public TitlebarView titlebarView;
    @BindView(2131363092)
    public RecyclerView recycler;
    @BindView(2131363100)
    public SmartRefreshLayout refreshLayout;
    @BindView(2131363599)
    public TextView tv_date;
    @BindView(2131362895)
    public LinearLayout noDataView;
    /**
     * This is the same list instance the adapter gets in initViews, so it must be cleared and
     * filled, never reassigned, or the adapter keeps showing the old list.
     */
    public List<LowerLevelProfitStatsModel.RowsDTO> rows = new ArrayList<>();
    public CommonAdapter adapter;
    public TimePickerHelper datePicker;//时间选择器
    /**
     * The day the date picker opens on. It is set to today in initDate and is not changed by a
     * selection.
     */
    public String selectedDate;


    @Override
    public int getLayoutId() {
        return 2131558479;
    }

    @Override
    public LowerLevelProfitStatsPresenter createPresenter() {
        return new LowerLevelProfitStatsPresenter();
    }


    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public void showStats(LowerLevelProfitStatsModel statsModel, boolean update) {
        if (update) {
            rows.clear();
        }
        rows.addAll(statsModel.getRows());
        int rowsCount = rows.size(), totalCount = statsModel.getTotal();
        if (rowsCount >= totalCount) {
            this.refreshLayout.setNoMoreData(true);
        } else {
            this.refreshLayout.setNoMoreData(false);
        }
        noDataView.setVisibility(statsModel.getTotal() == 0 ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(statsModel.getTotal() <= 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initDate() {
        // Every later fetch sends this label text, the same as the year-month text the picker
        // writes.
        tv_date.setText(DateUtils2.currentMonthText());
        selectedDate = DateUtils2.getToday();
        presenter.fetchStats(tv_date.getText().toString(), true, true);

    }

    @Override
    public void hideLoading() {
        // Both are finished because the same loading callback ends refresh and load-more requests
        // alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        super.hideLoading();
    }

    public final void initViews() {
        // The listeners are set before autoRefresh so that the automatic refresh reaches onRefresh
        // and makes the first fetch.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.autoRefresh();
        recycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter reports a row's detail result here with the row position, its id and the
        // fetched list, which is null on failure.
        adapter = new LowerLevelProfitStatsAdapter(this, 2131558707, rows, (position, id, response) -> onDetailResult(position, id, response));
        recycler.setAdapter(adapter);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more passes false as the second argument, where refresh and a date change pass
        // true.
        presenter.fetchStats(tv_date.getText().toString(), false, false);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.fetchStats(tv_date.getText().toString(), true, false);
    }

    private void onDetailResult(int position, String id, List<LowerLevelProfitStatsDetailModel> response) {
        if (response == null) {
            presenter.showError(position, id);
        } else {
            showDetails(response, position);
        }
    }

    @Override
    public void showDetails(List<LowerLevelProfitStatsDetailModel> statsModel, int position) {
        // At most one row stays expanded. A result for the row that is already open closes it and
        // drops the new data. A result for another row stores its details, closes the first
        // expanded row found and opens this one.
        LowerLevelProfitStatsModel.RowsDTO rowsDTO = rows.get(position);
        if (rowsDTO.isExpand()) {
            rowsDTO.setExpand(false);
            adapter.notifyDataSetChanged();
        } else {
            rowsDTO.setLowerLevelProfitStatsDetailModel(statsModel);
            // The target row is still collapsed at this point, so the loop can only find a
            // different row, and stopping at the first match is enough.
            for (LowerLevelProfitStatsModel.RowsDTO realRowsDTO : rows) {
                if (realRowsDTO.isExpand()) {
                    realRowsDTO.setExpand(false);
                    break;
                }
            }
            rowsDTO.setExpand(true);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({2131362686})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == 2131362686) showDatePicker();
    }

    public final void showDatePicker() {
        // The picker is built on first use and then reused along with its listener.
        if (datePicker == null) {
            //时间选择器
            datePicker = new TimePickerHelper();
            datePicker.setListener((date, dateView) -> onDateSelected(date, dateView));
        }
        datePicker.showPicker(this, selectedDate, false, 2131558617);
    }

    private void onDateSelected(Date date, View dateView) {
        // A null date leaves the current month and the list untouched.
        if (date != null) {
            String dayString = DateUtils2.formatDate(date, "yyyy年MM月");
            tv_date.setText(dayString);
            presenter.fetchStats(tv_date.getText().toString(), true, true);
        }
    }
}
