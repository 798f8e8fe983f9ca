/*
 * Shows a salesman's transaction statistics as a list, filtered by a day range or a month range,
 * with pull-to-refresh and load-more through SmartRefreshLayout. fetchStatistics puts salesmanId,
 * type, startTime and endTime into the shared params and calls presenter.queryReports, and the
 * rows come back through onCodeError with code 104. Each result either replaces or extends
 * statisticsList, depending on isLoadingMore. A cursor, upLoadTime, is then taken from the last
 * row and becomes the endTime of the next loadMore request. The day and month buttons switch
 * timeType and reset to the all-time range. Tapping the time text opens a calendar or month
 * picker, whose choice rewrites startTime and endTime and then refreshes.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.TransactionStatisticsModel;
import com.obvetor.zhongfu.wst.ui.activity.team.TeamTopDetailsActivity;
import com.obvetor.zhongfu.wst.ui.adapter.SalesmanStatisticsAdapter;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.ui.dialog.CalendarRangeDialog;
import app.ui.dialog.MonthRangeDialog;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.OrderPresenter4;
import app.callback.CommonView;
import app.util.Logger;
import app.util.DateUtils2;
import app.util.CalendarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class SalesmantStatisticsFragment extends BaseMvpFragment<CommonView, OrderPresenter4> implements CommonView{

    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.day)
    public TextView day;
    @BindView(R.id.month)
    public TextView month;
    @BindView(R.id.time_icon)
    public ImageView timeIcon;

    /**
     * Built in initRecycler over statisticsList; onCodeError changes that list in place and then
     * calls notifyDataSetChanged on this adapter.
     */
    public SalesmanStatisticsAdapter adapter;
    public List<TransactionStatisticsModel> statisticsList = new ArrayList<>();
    public CalendarRangeDialog timeRangeDialog;
    public MonthRangeDialog monthPickerDialog;

    // 时间类型：1-按天 2-按月，默认按天
    public int timeType = 1;

    // 开始时间和结束时间
    public String startTime = "";
    public String endTime = "";
    /**
     * Cursor for load-more, set in onCodeError from the last loaded row; loadMore sends it as
     * endTime. It keeps its previous value when a response leaves the list empty.
     */
    public String upLoadTime;
    /**
     * Tells onCodeError whether to append the next result (true) or to clear the list first
     * (false).
     */
    public boolean isLoadingMore;


    /**
     * While true, setDefaultTimeRange uses the createTime-to-today range and the range dialog
     * opens with no dates preselected.
     */
    public boolean isAllTime = true;
    @Override
    public OrderPresenter4 createPresenter() {
        return new OrderPresenter4();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The adapter and listeners must exist before the first fetch, because onCodeError writes
        // into the adapter's list.
        initRecycler();
        setDefaultTimeRange();
        fetchStatistics(true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subor_salesman_statistics;
    }

    @Override
    public void onStart5() {
        // Also ends any refresh or load-more indicator that is still running.
        initData();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String message) {
        showError(message);
    }

    public final void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SalesmanStatisticsAdapter(context, R.layout.item_statistics, statisticsList);
        recycler.setAdapter(adapter);
        // Pull-up goes to loadMore (appends the next page) and pull-down goes to refresh (reloads
        // the current range).
        refreshLayout.setOnLoadMoreListener(this::loadMoreData);
        refreshLayout.setOnRefreshListener(this::refreshData);
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        loadMore();
    }

    private void refreshData(RefreshLayout refreshLayout) {
        refresh();

    }

    /**
     * A single params object is shared by every request, and its entries stay between calls.
     * loadMore therefore reuses the salesmanId, type and startTime from the last fetchStatistics
     * and puts only endTime again.
     */
    public HttpParams params = new HttpParams();

    public final void loadMore() {
        // Set before the request so that the response is appended instead of replacing the list.
        isLoadingMore = true;
        params.put("endTime",upLoadTime);
        presenter.queryReports(params, false);
    }

    public final void refresh() {
        // A new load may have more pages, so the end-of-data flag from an earlier load is cleared.
        refreshLayout.setNoMoreData(false);
        isLoadingMore = false;
        fetchStatistics(false);
    }

    private void applyTimeRange(String startTime, String endTime) {
        // When both dates are empty, the picker was cleared, so the range falls back to all time.
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            isAllTime = true;
            setDefaultTimeRange();
        } else {
            isAllTime = false;
            this.startTime = DateUtils2.toStartTime(startTime);
            this.endTime = DateUtils2.toEndTime(endTime);
            time.setText(DateUtils2.formatDayText(this.startTime) + "-" + DateUtils2.formatDayText(this.endTime));
        }
        // autoRefresh reloads the list through the refresh listener with the new startTime and
        // endTime.
        refreshLayout.autoRefresh();
        timeRangeDialog.dismiss();

    }

    private void applyMonthRange(View view, String start, String end) {
        // start and end arrive as year-month strings; adding "-01" makes the first day of the
        // start month.
        startTime = DateUtils2.toStartTime(start + "-01");// 第一天
        // For the current month the range stops at today rather than at the month's last day, so
        // end plus today's day part is used.
        if (DateUtils2.isCurrentMonth(DateUtils2.parseDate(end, "yyyy-MM"))) {
            endTime = end + DateUtils2.getCurrentDayPart();
        } else {
            endTime = DateUtils2.getMonthEnd(DateUtils2.parseDate(end, "yyyy-MM"));
        }

        time.setText(DateUtils2.formatMonthText(start) + "-" + DateUtils2.formatMonthText(end));
        // Both branches give a day string, which is turned into the end-of-day form the request
        // expects.
        endTime = DateUtils2.toEndTime(endTime);
        refreshLayout.autoRefresh();
    }
    /**
     * 设置默认时间范围
     */
    public final void setDefaultTimeRange() {
        String currentDate;
        String monthStart;
        // "All time" runs from TeamTopDetailsActivity.createTime to the end of today.
        if (isAllTime) {
            startTime = TeamTopDetailsActivity.createTime;
            endTime = DateUtils2.toEndTime(DateUtils2.getToday());
            time.setText("全部");
        } else {
            // Day mode runs from today to today; the label shows the dates with dots instead of
            // dashes.
            if (timeType == 1) {
                // 按天：默认今天到今天
                currentDate = DateUtils2.getToday();
                startTime = DateUtils2.toStartTime(currentDate);
                endTime = DateUtils2.toEndTime(currentDate);
                time.setText(DateUtils2.getToday().replaceAll("-", ".")
                        + "-" + DateUtils2.getToday().replaceAll("-", "."));
            } else {
                //按月
                monthStart = CalendarUtils.getStartDate(Integer.parseInt(DateUtils2.getCurrentYear()), Integer.parseInt(DateUtils2.getCurrentMonth()));
                // CalendarUtils.getStartDate returns a date followed by a space and a time; only
                // the date part is kept.
                monthStart = monthStart.split(" ")[0];
                startTime = DateUtils2.toStartTime(monthStart);
                // Month mode runs from the first day of the current month to the end of today.
                endTime = DateUtils2.toEndTime(DateUtils2.getToday());
                time.setText(monthStart.replaceAll("-", ".")
                        + "-" + DateUtils2.getToday().replaceAll("-", "."));
            }
        }

    }

    public final void fetchStatistics(boolean isRefresh) {
        // Does not touch isLoadingMore; refresh and switchTimeType set it to false before calling
        // here.
        params.put("salesmanId", TeamTopDetailsActivity.salesmanId);
        params.put("type", timeType);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        presenter.queryReports(params, isRefresh);
    }

    @Override
    public void onMessage(String i) {
        ToastUtil2.showToast(context, i);
    }

    @Override
    public void onCodeError(int i, String string) {
        // Only code 104 carries the statistics array; responses with any other code change
        // nothing.
        if (i == 104) {
            List<TransactionStatisticsModel> serviceList = JSON.parseArray(string, TransactionStatisticsModel.class);

            if (!isLoadingMore) {
                statisticsList.clear();
            }

            // A null parse result adds no rows, but the adapter is still notified and the cursor
            // is still recomputed.
            if (serviceList != null) {
                statisticsList.addAll(serviceList);
            }

            adapter.notifyDataSetChanged();

            if (statisticsList.size() != 0) {
                // The cursor is the last row's statisticsTime, in end-of-day form; later steps
                // read its first 6 or 8 characters as yyyyMM or yyyyMMdd digits.
                upLoadTime = DateUtils2.toEndTime(statisticsList.get(statisticsList.size()-1).getStatisticsTime());
            }
            if (timeType == 2) {
                //按月
                if (!TextUtils.isEmpty(upLoadTime)) {
                    // Compares today as yyyyMMdd with the cursor's first 8 digits. If today is
                    // later, the cursor moves to the end of that row's month. Otherwise it becomes
                    // the first day of the cursor's month, as an end-of-day time.
                    if (Integer.parseInt(DateUtils2.getToday().replaceAll("-","")) > Integer.parseInt(upLoadTime.substring(0,8))) {
                        upLoadTime = DateUtils2.toEndTime(DateUtils2.getMonthEnd(DateUtils2.parseDate(upLoadTime.substring(0, 8), "yyyyMMdd")));
                    }else {
                        upLoadTime = upLoadTime.substring(0, 6) + "01";
                        upLoadTime = DateUtils2.toEndTime(upLoadTime);
                    }
                }
                Logger.log("upLoadTime=" + upLoadTime + "  sTime=" + startTime);
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(upLoadTime)) {
                    // Once the cursor month is at or before the start month, there is nothing
                    // older to load. The list is marked as having no more data and the method
                    // returns. A non-digit prefix in either string would throw
                    // NumberFormatException.
                    if (Long.parseLong(upLoadTime.substring(0,6)) <= Long.parseLong(startTime.substring(0,6))) {
                        refreshLayout.setNoMoreData(true);
                        return;
                    }else {
                        refreshLayout.setNoMoreData(false);
                    }
                }
            }else {
                Logger.log("upLoadTime=" + upLoadTime + "  sTime=" + startTime);
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(upLoadTime)) {
                    // Day mode does the same check on the first 8 digits, so loading stops once
                    // the cursor day reaches the start day.
                    if (Long.parseLong(upLoadTime.substring(0,8)) <= Long.parseLong(startTime.substring(0,8))) {
                        refreshLayout.setNoMoreData(true);
                        return;
                    }else {
                        if (timeType == 1) {
                            // The cursor is reformatted and moved with DateUtils2.shiftDate. It is
                            // then cut to its date part and put back into end-of-day form, and the
                            // next loadMore sends it as endTime.
                            upLoadTime = DateUtils2.formatDate(upLoadTime);
                            upLoadTime = DateUtils2.shiftDate('5',upLoadTime + " 00:00:00");
                            upLoadTime =DateUtils2.toEndTime(upLoadTime.split(" ")[0]);

                        }
                        refreshLayout.setNoMoreData(false);
                    }
                }
            }
        }
    }

    @OnClick({R.id.day, R.id.month, R.id.time, R.id.time_icon})
    public void onClick(View view) {
        // Day and month change the mode. The time text and its icon open the picker that matches
        // the current mode.
        switch (view.getId()) {
            case R.id.day:
            case R.id.month:
                switchTimeType(view.getId());
                break;
            case R.id.time_icon:
            case R.id.time:
                if (timeType == 2) {
                    showMonthDialog();
                }else {
                    showTimeRangeDialog();
                }
                break;
        }
    }

    public final void switchTimeType(int id) {
        // 避免重复点击同一按钮
        if ((timeType == 1 && id == R.id.day) || (timeType == 2 && id == R.id.month)) {
            return;
        }

        // Any other id reaching this method is treated as month.
        timeType = (id == R.id.day) ? 1 : 2;

        // 更新样式
        day.setBackgroundResource(id == R.id.day ? R.drawable.time_btn_selected : R.drawable.time_btn);
        month.setBackgroundResource(id == R.id.month ? R.drawable.time_btn_selected_icon : R.drawable.time_btn_icon);
        day.setTextAppearance(id == R.id.day ? R.style.ComSubTitle : R.style.ComSmallTxt);
        month.setTextAppearance(id == R.id.month ? R.style.ComSubTitle : R.style.ComSmallTxt);

        // 重置时间范围并加载数据
        isAllTime = true;
        // isAllTime makes setDefaultTimeRange take the all-time branch, and isLoadingMore false
        // makes the result replace the list.
        isLoadingMore = false;
        setDefaultTimeRange();
        fetchStatistics(true);
    }
    /**
     * 展示日期范围选择弹窗
     *
     */
    public final void showTimeRangeDialog() {
        // Any open dialog is dismissed before a new one is built, so only one is shown at a time.
        if (timeRangeDialog != null){
            timeRangeDialog.dismiss();
        }
        // In "all time" mode the dialog opens with no preselected dates.
        // TeamTopDetailsActivity.createTime is passed as the earliest date allowed.
        String sTiem = isAllTime ? "" : DateUtils2.formatDate(startTime);
        String eTime = isAllTime ? "" : DateUtils2.formatDate(endTime);
        timeRangeDialog = new CalendarRangeDialog(context, sTiem, eTime, DateUtils2.formatDate(TeamTopDetailsActivity.createTime), false, R.style.DialogTheme);
        // The chosen start and end go to applyTimeRange, which also dismisses the dialog.
        timeRangeDialog.onOnclickListener((s,e)->{
            applyTimeRange(s,e);
        });
        timeRangeDialog.show();
    }

    /**
     * 展示月份范围选择弹窗
     */
    public final void showMonthDialog() {
        if (monthPickerDialog != null) {
            monthPickerDialog.dismiss();
            monthPickerDialog = null;
        }
        // The lower bound passed to the month picker is createTime's date with a midnight time
        // added.
        monthPickerDialog = new MonthRangeDialog(context, DateUtils2.formatDate(TeamTopDetailsActivity.createTime) + " 00:00:00", R.style.DialogTheme);
        // Routes the chosen start and end months to applyMonthRange.
        monthPickerDialog.setOnBtnOnClickListener((view, start, end) -> {
            applyMonthRange(view, start, end);
        });
        monthPickerDialog.show();
    }
}
