/*
 * Statistics detail screen for a salesman. One header shows two totals and a paged list below it;
 * the isTranAmount intent extra chooses between transaction figures and new-merchant/device
 * figures. The user picks a day or month mode and a time range, which sets startTime/endTime.
 * requestStatistics asks RecordPresenter3 for both the list and the totals. Results come back
 * through onCodeError: request code 100 carries the list JSON, any other code carries the summary.
 * Pull-to-refresh reloads both from the start of the range. Load-more asks only for the list, from
 * startTime up to the lastStatisticsTime cursor that updateLoadMoreState sets after each list
 * result.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.obvetor.zhongfu.wst.R;

import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obvetor.zhongfu.wst.model.HomeSummaryModel;
import com.obvetor.zhongfu.wst.model.TransactionStatisticsModel;
import com.obvetor.zhongfu.wst.ui.adapter.TransactionStatisticsAdapter;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import app.callback.CommonView;
import app.presenter.RecordPresenter3;
import app.ui.dialog.BubblePopup;
import app.ui.dialog.CalendarRangeDialog;
import app.ui.dialog.MonthRangeDialog;
import app.util.CalendarUtils;
import app.util.DateUtils2;
import app.util.Logger;
import app.util.MoneyUtils;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatTextView;

/**
 * 交易统计
 * 可按日,月查询
 */
public class SalesManTranStatisticsActivity extends BaseActivity<CommonView, RecordPresenter3> implements CommonView {

    @BindView(R.id.title)
    public TitlebarView titlebarView;

    @BindView(R.id.recycler)
    public RecyclerView recycler;

    @BindView(R.id.amount)
    public IconFontTextView amount;

    @BindView(R.id.num)
    public IconFontTextView num;

    @BindView(R.id.time)
    public TextView time;

    @BindView(R.id.day)
    public SkinCompatTextView day;

    @BindView(R.id.month)
    public SkinCompatTextView month;

    @BindView(R.id.amountTv)
    public TextView amountTv;

    @BindView(R.id.numTv)
    public TextView numTv;

    @BindView(R.id.activation_refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.popu_tv_1)
    public IconFontTextView popuTv1;

    @BindView(R.id.popu_tv_2)
    public IconFontTextView popuTv2;



    @BindView(R.id.time_icon)
    public ImageView timeIcon;
    /**
     * 1：日；2：月
     */
    public int dateType = 1;

    /**
     * Bounds of the current query range, sent to the presenter in the strings
     * DateUtils2.toStartTime/toEndTime produce; an empty start skips the no-more-data checks in
     * updateLoadMoreState.
     */
    public String startTime = "";
    public String endTime = "";
    public TransactionStatisticsAdapter adapter;//交易统计适配器

    public List<TransactionStatisticsModel> statisticsList = new ArrayList<>();

    public BubblePopup popupWindow;

    /**
     * Upper bound for the next load-more request, taken from the oldest item loaded so far; null
     * until the first non-empty list arrives.
     */
    public String lastStatisticsTime;

    /**
     * loadingMore decides whether the next list result is appended (true) or replaces the list
     * (false). isAllTime means the range runs from the stored "register" value to the end of
     * today.
     */
    public boolean loadingMore, isAllTime = true;

    /**
     * Latest summary totals, kept for the amount and count popups.
     */
    public double transAmountTotal;
    public double transNumTotal;

    public CalendarRangeDialog timePickerDialog;

    public MonthRangeDialog datePickerDialog;
    //是否是交易金额
    public boolean isTranAmount;

    @Override
    public void initView() {
        super.initView();

        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarMode(this, true, true);

        // Must run before the titles, labels and adapter below, since they all branch on
        // isTranAmount.
        readIntentExtras();


        titlebarView.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        titlebarView.setTitle(isTranAmount ? "交易统计明细" : "新增统计明细");
        amountTv.setText(isTranAmount ? "累计交易额(元)" : "新增商户(户)");
        numTv.setText(isTranAmount ? "累计笔数(笔)" : "绑定设备(台)");
        // The adapter and listeners exist before the first request, and initTimeRange fills
        // startTime/endTime before requestStatistics sends them.
        initRecycler();
        initTimeRange();
        requestStatistics(true);
    }

    @Override
    public RecordPresenter3 createPresenter() {
        return new RecordPresenter3();
    }

    @Override
    public int getLayoutId() {
        return 2131558536;
    }

    /**
     * 日/月切换、时间选择、金额与笔数弹窗
     */
    @OnClick({R.id.day, R.id.month, R.id.time_icon, R.id.time, R.id.amount, R.id.num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.day:
            case R.id.month:
                switchDateType(view.getId());
                break;
            case R.id.time_icon:
            case R.id.time:
                // Month mode uses the month-range picker and returns early; day mode falls through
                // to the calendar range dialog.
                if (dateType == 2) {
                    showDatePicker();
                    return;
                }

                showTimeRangeDialog();
                break;
            case R.id.amount:
                // The amount and count popups only exist in transaction mode; in merchant mode
                // these taps do nothing.
                if (isTranAmount) {
                    showPopup(0);
                }
                break;
            case R.id.num:
                if (isTranAmount) {
                    showPopup(1);
                }

                break;

        }
    }

    /**
     * 设置日或者月查询状态
     *
     * @param useId
     */
    public final void switchDateType(int useId) {
        //如果与上一次点击相同直接返回
        if ((dateType == 1 && useId == R.id.day) || (dateType == 2 && useId == R.id.month))
            return;
        // Open popups are closed because the data they show is about to be replaced.
        hidePopups();
        dateType = useId == R.id.day ? 1 : 2;
        day.setBackgroundResource(useId == R.id.day ? 2131230855 : 2131230854);
        month.setBackgroundResource(useId == R.id.month ? 2131230826 : 2131230825);
        day.setTextAppearance(useId == R.id.day ? 2131952743 : 2131952734);
        month.setTextAppearance(useId == R.id.month ? 2131952743 : 2131952734);
        // Switching mode always resets the range to "全部" and the list to a fresh first page.
        isAllTime = true;
        loadingMore = false;
        initTimeRange();
        requestStatistics(true);
    }

    public final void hidePopups() {
        if (popuTv1.getVisibility() == View.VISIBLE) {
            popuTv1.setVisibility(View.GONE);
        }

        if (popuTv2.getVisibility() == View.VISIBLE) {
            popuTv2.setVisibility(View.GONE);
        }
    }

    /**
     * Two requests share one range: the paged list and the totals. The flag decides whether a
     * loading indicator is shown.
     */
    public final void requestStatistics(boolean showLoading) {
        presenter.loadSalesmanTotalList(dateType, startTime, endTime, showLoading);
        presenter.loadSalesmanTotalStatistics(dateType, startTime, endTime, showLoading);
    }

    /**
     * Presenter callback that ends the loading indicator and any running refresh or load-more
     * animation.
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

    @Override
    public void onMessage(String message) {
        ToastUtil2.showToast(context, message);
    }

    /**
     * Presenter result callback: request code 100 is the list JSON, and any other code is treated
     * as the summary object.
     */
    @Override
    public void onCodeError(int requestCode, String data) {
        if (requestCode == 100) {
            List<TransactionStatisticsModel> members = JSON.parseArray(data, TransactionStatisticsModel.class);

            // A first page or refresh replaces the list, and load-more appends; a null parse adds
            // nothing but still refreshes the adapter and cursor.
            if (!loadingMore) {
                statisticsList.clear();
            }

            if (members != null) {
                statisticsList.addAll(members);
            }
            adapter.notifyDataSetChanged();
            // Recomputed from the whole list after each page, so the cursor always follows the
            // oldest loaded item.
            updateLoadMoreState(members);

        } else {
            Logger.log("isTranAmount=" + isTranAmount);
            HomeSummaryModel homeSummaryModel = JSON.parseObject(data, HomeSummaryModel.class);
            // Stored even in merchant mode, although only transaction mode can open the popups.
            transAmountTotal = homeSummaryModel.getTransAmount();
            transNumTotal = homeSummaryModel.getTransNum();

            if (isTranAmount) {
                amountTv.setText("累计交易额(" + MoneyUtils.formatAmount(homeSummaryModel.getTransAmount()) + ")");
            }
            // In merchant mode the two header fields show merchantNum and deviceNum instead of
            // amount and count.
            amount.setText(isTranAmount ? MoneyUtils.formatAmountWithSeparator(homeSummaryModel.getTransAmount()) : "" + homeSummaryModel.getMerchantNum());

            if (isTranAmount) {
                numTv.setText("累计笔数(" + MoneyUtils.formatCount(homeSummaryModel.getTransNum()) + ")");
            }
            num.setText(isTranAmount ? MoneyUtils.formatCount(homeSummaryModel.getTransNum()) : "" + homeSummaryModel.getDeviceNum());

        }

    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra gives merchant mode.
        isTranAmount = intent.getBooleanExtra("isTranAmount", false);

    }

    public final void initTimeRange() {
        if (isAllTime) {
            //查询全部数据
            startTime = SpUtils.getString("register");
            //当前时间
            endTime = DateUtils2.toEndTime(DateUtils2.getToday());
            time.setText("全部");

        } else if (dateType == 1) {
            //当前时间当天的日期
            startTime = DateUtils2.toStartTime(DateUtils2.getToday());
            //当前时间当天的日期
            endTime = DateUtils2.toEndTime(DateUtils2.getToday());
            time.setText(DateUtils2.getToday().replaceAll("-", ".") + "-" + DateUtils2.getToday().replaceAll("-", "."));
        } else {
            //当前月的第一天 yyyy-mm-dd
            String[] dates = CalendarUtils.getMonthRange(Integer.parseInt(DateUtils2.getCurrentYear()), Integer.parseInt(DateUtils2.getCurrentMonth())).split(" ");
            String date = dates[0];
            startTime = DateUtils2.toStartTime(date);
            endTime = DateUtils2.toEndTime(DateUtils2.getToday());
            time.setText(date.replaceAll("-", ".") + "-" + DateUtils2.getToday().replaceAll("-", "."));
        }

    }


    /**
     * 时间段选择
     */
    public final void showTimeRangeDialog() {
        // A stale dialog is dismissed before a new one is built; with isAllTime the picker opens
        // with no preselected dates, and the "register" value bounds it.
        if (timePickerDialog != null) {
            timePickerDialog.dismiss();
        }
        timePickerDialog = new CalendarRangeDialog(context,
                isAllTime ? "" : DateUtils2.formatDate(startTime),
                isAllTime ? "" : DateUtils2.formatDate(endTime),
                DateUtils2.formatDate(SpUtils.getString("register")),
                false, 2131951974);
        timePickerDialog.onOnclickListener((start, end) -> {

            // Clearing both dates returns to the all-time range instead of a custom one.
            if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
                isAllTime = true;
                initTimeRange();
            } else {
                isAllTime = false;
                startTime = DateUtils2.toStartTime(start);
                endTime = DateUtils2.toEndTime(end);
                time.setText(DateUtils2.formatDayText(startTime) + "-" + DateUtils2.formatDayText(endTime));
            }

            // autoRefresh fires the refresh listener, which reloads the list and totals for the
            // new range.
            refreshLayout.autoRefresh();

            timePickerDialog.dismiss();
        });
        timePickerDialog.show();
    }

    public final void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TransactionStatisticsAdapter(context, isTranAmount ? 2131558748 : 2131558746, statisticsList, isTranAmount);

        recycler.setAdapter(adapter);

        // The load-more gesture reaches onRefresh and then loadMore, and pull-to-refresh reaches
        // onLoadMore and then refreshData; follow the callees, not the handler names.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onRefresh(refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onLoadMore(refreshLayout));

        // Touching the list closes the popups; returning false lets the RecyclerView still scroll.
        recycler.setOnTouchListener((view, motionEvent) -> onTouchRecycler(view, motionEvent));
    }

    private boolean onTouchRecycler(View view, MotionEvent motionEvent) {
        hidePopups();
        return false;
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        loadMore();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * Asks only for the list, bounded above by the cursor, so the totals are not reloaded;
     * loadingMore makes the result append.
     */
    public final void loadMore() {
        loadingMore = true;
        presenter.loadSalesmanTotalList(dateType, startTime, lastStatisticsTime, false);
    }

    /**
     * Clears a previous no-more-data state so load-more works again after a refresh.
     */
    public final void refreshData() {
        refreshLayout.setNoMoreData(false);
        loadingMore = false;
        requestStatistics(false);
    }

    public final void showDatePicker() {
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }
        datePickerDialog = new MonthRangeDialog(context,
                DateUtils2.formatDate(SpUtils.getString("register")) + " 00:00:00", 2131951974);
        datePickerDialog.setOnBtnOnClickListener((v, start, end) -> onMonthSelected(v, start, end));

        datePickerDialog.show();
    }

    /**
     * The start is the first day of the start month. The end is today's part of the month if the
     * end month is the current one, or otherwise that month's last day; both bounds then go
     * through toStartTime/toEndTime.
     */
    private void onMonthSelected(View v, String start, String end) {
        startTime = DateUtils2.toStartTime(start + "-01");

        if (DateUtils2.isCurrentMonth(DateUtils2.parseDate(end, "yyyy-MM"))) {
            //如果结束月份是当前月
            endTime = end + DateUtils2.getCurrentDayPart();

        } else {
            endTime = DateUtils2.getMonthEnd(DateUtils2.parseDate(end, "yyyy-MM"));
        }

        time.setText(DateUtils2.formatMonthText(start) + "-" + DateUtils2.formatMonthText(end));

        // Applied after both branches so either end value gets the same end-of-day form.
        endTime = DateUtils2.toEndTime(endTime);

        refreshLayout.autoRefresh();
    }

    //更新加载更多的状态
    public final void updateLoadMoreState(List<TransactionStatisticsModel> members) {

        // Sets the load-more cursor and the no-more-data flag from the oldest item in
        // statisticsList; with an empty list the previous cursor is kept. Month mode compares the
        // first six characters, and day mode the first eight, of the cursor against startTime.
        String upLoadTime = lastStatisticsTime;

        if (statisticsList.size() != 0) {
            upLoadTime = statisticsList.get(statisticsList.size() - 1).getStatisticsTime();
            upLoadTime = DateUtils2.toEndTime(upLoadTime);
        }

        // Month mode: the cursor is reset to the first day of the oldest loaded month ("01"
        // appended to its first six characters), then checked against the start month.
        if (dateType == 2 && upLoadTime != null) {

            int currentDate = Integer.parseInt(DateUtils2.getToday().replaceAll("-", ""));

            int oTime = Integer.parseInt(upLoadTime.substring(0, 8));

            if (currentDate > oTime) {

                upLoadTime = DateUtils2.toEndTime(upLoadTime.substring(0, 6) + "01");

            } else {
                upLoadTime = upLoadTime.substring(0, 6) + "01";
                upLoadTime = DateUtils2.toEndTime(upLoadTime);
            }
            Logger.log("upLoadTime=" + upLoadTime + "  sTime=" + startTime);
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(upLoadTime)) {
                // Once the oldest loaded month is at or before the start month, load-more is
                // switched off; e.g. equal six-digit prefixes stop paging.
                if (Long.parseLong(upLoadTime.substring(0, 6)) <= Long.parseLong(this.startTime.substring(0, 6))) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    refreshLayout.setNoMoreData(false);
                }
            }


            upLoadTime = DateUtils2.formatDate(upLoadTime);
            // The cursor moves one day earlier before it is stored as the upper bound for the next
            // page.
            upLoadTime = DateUtils2.addDays(-1, upLoadTime + " 00:00:00").split(" ")[0];
            Logger.log("upLoadTime3333=" + upLoadTime);
            upLoadTime = DateUtils2.toEndTime(upLoadTime);

            // The stored value is the end of the day before the oldest loaded month, so the next
            // page starts in the previous month.
            lastStatisticsTime = upLoadTime;

            return;
        }


        // Without a start or a cursor, no bound check is possible; the cursor is stored as is and
        // the no-more-data state is left unchanged.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(upLoadTime)) {
            lastStatisticsTime = upLoadTime;
            return;
        }

        Logger.log("upLoadTime=" + upLoadTime + "  sTime=" + startTime);

        // Day mode: paging stops once the oldest item's date (first eight characters) is at or
        // before the start date.
        if (Long.parseLong(upLoadTime.substring(0, 8)) <= Long.parseLong(this.startTime.substring(0, 8))) {
            refreshLayout.setNoMoreData(true);

        } else {
            if (dateType == 1) {


                upLoadTime = DateUtils2.formatDate(upLoadTime);
                upLoadTime = upLoadTime + " 00:00:00";
                String complate = "5";
                // Only day mode shifts the cursor, using shiftDate with the character '5', before
                // storing it as the next upper bound.
                upLoadTime = DateUtils2.shiftDate(complate.charAt(0),
                        upLoadTime).split(" ")[0];

                upLoadTime = DateUtils2.toEndTime(upLoadTime);

                Logger.log("往前推一天 upLoadTime=" + upLoadTime);
            }
            refreshLayout.setNoMoreData(false);
        }
        lastStatisticsTime = upLoadTime;

    }

    /**
     * 显示弹窗
     * type 0:  弹出交易额弹窗
     * 1： 弹出笔数弹窗
     *
     * @param type
     */
    public final void showPopup(int type) {
        // Types 0 and 1 toggle inline text views and return early; opening one always hides the
        // other.
        if (type == 0) {
            popuTv1.setText(MoneyUtils.formatAmountWithSeparator(transAmountTotal) + "元");

            popuTv1.setVisibility(popuTv1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            popuTv2.setVisibility(View.GONE);


            return;
        } else if (type == 1) {
            popuTv2.setText(MoneyUtils.formatCount(transNumTotal + "") + "笔");

            popuTv1.setVisibility(View.GONE);

            popuTv2.setVisibility(popuTv2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return;
        }


        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        View contentView = View.inflate(this, 2131558858, null);

        popupWindow = new BubblePopup.BubblePopupBuilder(this).setContentView(contentView)
                .setFocusable(true)
                .setAnimStyle(2130772001)
                .setSize(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        TextView tv = contentView.findViewById(R.id.popup_tv);

        tv.setText(type == 0 ? MoneyUtils.formatAmountWithSeparator(transAmountTotal) + "元" : MoneyUtils.formatCount(transNumTotal + "") + "笔");


        int[] location = new int[2];

        if (type == 0) {
            amount.getLocationOnScreen(location);

            popupWindow.showAt(amount, 0, location[0] + 1000, location[1] - popupWindow.getHeight() - 120);
        } else {
            num.getLocationOnScreen(location);

            popupWindow.showAt(num, 0, location[0], location[1] - popupWindow.getHeight() - 120);
        }


    }


}
