/*
 * Drives a statistics dashboard with three tabbed panels: a summary with five periods, and trading
 * and activity panels with three periods each, plus links to detail screens and a statistics
 * dialog. Each panel keeps its chosen period in an index field that starts at 1. A tab click
 * restyles that panel's tabs, stores the new index and sends one presenter request for that panel
 * only, while init and pull-to-refresh send all three. Replies come in through the CommonView
 * callbacks: onCodeError fills one panel per result code from a JSON string, and onStart5 ends
 * both the loading state and the refresh spinner.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.model.GActivityStatisticsModel;
import com.obvetor.zhongfu.wst.model.GTranStatisticsModel;
import com.obvetor.zhongfu.wst.model.HomeSummaryNewModel;
import com.obvetor.zhongfu.wst.ui.activity.data.ActiveMerchantsActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.SalesManResultsSummaryActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.TransactionAnalysisActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;

import app.ui.dialog.StatisticsDialog;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.QueryPresenter;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.Logger;
import app.util.MoneyUtils;
import app.util.ToastUtil2;
import com.alibaba.fastjson.JSON;

/**
 * Acts as its own CommonView, so the QueryPresenter built in createPresenter reports to the
 * callbacks below; the view fields are filled by SalesManDataFragment_ViewBinding and set back to
 * null when it unbinds.
 */
public class SalesManDataFragment extends BaseMvpFragment<CommonView, QueryPresenter> implements CommonView {

    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;

    @BindView(R.id.amount)
    public IconFontTextView amount;
    @BindView(R.id.newBusinessesNum)
    public IconFontTextView newBusinessesNum;
    @BindView(R.id.deviceNum)
    public TextView deviceNum;
    @BindView(R.id.transNum)
    public TextView transNum;

    @BindView(R.id.summaryToday)
    public TextView summaryToday;
    @BindView(R.id.summaryToYesterday)
    public TextView summaryToYesterday;
    @BindView(R.id.summaryToMonth)
    public TextView summaryToMonth;
    @BindView(R.id.summaryToLastMonth)
    public TextView summaryToLastMonth;
    @BindView(R.id.summaryAll)
    public TextView summaryAll;

    @BindView(R.id.tradingDay)
    public TextView tradingDay;
    @BindView(R.id.tradingDayLine)
    public View tradingDayLine;
    @BindView(R.id.tradingWeek)
    public TextView tradingWeek;
    @BindView(R.id.tradingWeekLine)
    public View tradingWeekLine;
    @BindView(R.id.tradingMonth)
    public TextView tradingMonth;
    @BindView(R.id.tradingMonthLine)
    public View tradingMonthLine;

    @BindView(R.id.averageStoreTurnover)
    public IconFontTextView averageStoreTurnover;
    @BindView(R.id.storeNumber)
    public IconFontTextView storeNumber;
    @BindView(R.id.transactionsAre)
    public IconFontTextView transactionsAre;

    @BindView(R.id.activeDay)
    public TextView activeDay;
    @BindView(R.id.activeDayLine)
    public View activeDayLine;
    @BindView(R.id.activeWeek)
    public TextView activeWeek;
    @BindView(R.id.activeWeekLine)
    public View activeWeekLine;
    @BindView(R.id.activeMonth)
    public TextView activeMonth;
    @BindView(R.id.activeMonthLine)
    public View activeMonthLine;
    @BindView(R.id.numberOfActive)
    public IconFontTextView numberOfActive;
    @BindView(R.id.activeRate)
    public IconFontTextView activeRate;

    //首页汇总统计
    public int summaryIndex = 1;
    //加载数据时的日期
    public String currentDate;
    //交易情况
    public int tradingIndex = 1;
    //活跃数情况
    public int activeIndex = 1;
    /**
     * Both loadTradingStatistics and loadActiveStatistics replace this field, so it holds only the
     * request built most recently.
     */
    public HttpParams params;
    //单位
    public String unit = "元";

    /**
     * Holds at most one dialog at a time, because showPopup dismisses the old one before it
     * creates the next.
     */
    public StatisticsDialog popup;

    /**
     * The binder wires every listed id to this method through a debouncing listener, which filters
     * out rapid repeat taps before they get here.
     */
    @OnClick({R.id.summaryToday, R.id.summaryToYesterday, R.id.summaryToMonth, R.id.summaryToLastMonth,
            R.id.summaryAll, R.id.resultsSummary, R.id.tradingDay, R.id.tradingWeek, R.id.tradingMonth,
            R.id.transactionAnalysis, R.id.activeDay, R.id.activeWeek, R.id.activeMonth, R.id.title,
            R.id.popup2, R.id.popup3, R.id.activeMerchants})
    public void onClick(View view) {
        // Ids are grouped by panel; a view whose id is not listed does nothing.
        switch (view.getId()) {
            case R.id.summaryToday:
            case R.id.summaryToYesterday:
            case R.id.summaryToMonth:
            case R.id.summaryToLastMonth:
            case R.id.summaryAll:
                selectSummaryTab(view.getId());
                break;
            case R.id.tradingDay:
            case R.id.tradingWeek:
            case R.id.tradingMonth:
                selectTradingTab(view.getId());
                break;
            case R.id.activeDay:
            case R.id.activeWeek:
            case R.id.activeMonth:
                selectActiveTab(view.getId());
                break;
            // The dialog type depends on the trigger: title opens type 1, popup3 opens type 2 and
            // popup2 opens type 3, so the numbers do not follow the id names.
            case R.id.title:
                showPopup(1);
                break;
            case R.id.popup3:
                showPopup(2);
                break;
            case R.id.popup2:
                showPopup(3);
                break;
            // These three entries only start another screen; they leave this fragment's indexes
            // and data unchanged.
            case R.id.resultsSummary:
                ActivityStarter.create(context).setTargetClass(SalesManResultsSummaryActivity.class).start();
                break;
            case R.id.transactionAnalysis:
                ActivityStarter.create(context).setTargetClass(TransactionAnalysisActivity.class).start();
                break;
            case R.id.activeMerchants:
                ActivityStarter.create(context).setTargetClass(ActiveMerchantsActivity.class).start();
                break;
        }
    }

    //弹窗
    public final void showPopup(int type) {
        // Dismissing and dropping the old dialog first keeps a second tap from stacking two
        // dialogs on screen.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        // A new dialog is built on every call, so it always opens with the type that was just
        // passed in.
        popup = new StatisticsDialog(context, type);
        popup.show();
    }

    @Override
    public QueryPresenter createPresenter() {
        return new QueryPresenter();
    }

    @Override
    public int getLayoutId() {
        // The layout is given as a raw resource id. It must name the layout that holds every id
        // the binder looks up, or the required lookups throw.
        return 2131558644;
    }

    @Override
    public void init(View view) {
        super.init(view);
        // Listeners are installed before the first load, which then requests all three panels with
        // the show flag set to true.
        initListeners();
        loadData(true);
    }

    @Override
    public void onStart5() {
        // Turns off the loading state and the swipe spinner together; setRefreshing(false) has no
        // effect when no refresh is running.
        hideLoading();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String msg) {
        showError(msg);
    }

    @Override
    public void onMessage(String msg) {
        Logger.log("onError" + msg);
        // Every message is logged first. The exact string "ok" then returns without a toast, and
        // any other text is shown to the user as a toast.
        if (msg.equals("ok")) {
            return;
        }
        ToastUtil2.showToast(App.getContext(), msg);
    }


    /**
     * Fills panels from a result code and a JSON string. Code 101 goes to the summary row, 107 to
     * the trading averages and 108 to the activity figures; any other code is ignored.
     */
    @Override
    public void onCodeError(int result, String string) {
        switch (result) {
            case 101://首页汇总数据
                // Amounts go through MoneyUtils.formatAmount, while the three counts are shown as
                // plain numbers.
                HomeSummaryNewModel homeSummaryNewModel = JSON.parseObject(string, HomeSummaryNewModel.class);
                amount.setText(MoneyUtils.formatAmount(homeSummaryNewModel.getTransAmount()) );
                transNum.setText(String.valueOf(homeSummaryNewModel.getTransNum()) );
                newBusinessesNum.setText(homeSummaryNewModel.getMerchantNum() + "");
                deviceNum.setText(String.valueOf(homeSummaryNewModel.getDeviceNum())  );
                break;
            case 107://店均交易
                GTranStatisticsModel gTranStatisticsModel = JSON.parseObject(string, GTranStatisticsModel.class);
                averageStoreTurnover.setText(MoneyUtils.formatAmount(gTranStatisticsModel.getAvgStoreTransAmount()) );
                storeNumber.setText(gTranStatisticsModel.getAvgStoreNum() );
                transactionsAre.setText(MoneyUtils.formatAmount(gTranStatisticsModel.getAvgTransNum()) );
                break;
            case 108://活跃数统计
                GActivityStatisticsModel gActivityStatisticsModel = JSON.parseObject(string, GActivityStatisticsModel.class);
                numberOfActive.setText(gActivityStatisticsModel.getActiveNumber());
                // The formatted rate gets a literal percent sign appended.
                activeRate.setText(MoneyUtils.formatAmount(gActivityStatisticsModel.getActiveRate()) + "%");
                break;
        }
    }

    //加载数据
    public final void loadData(boolean show) {
        // currentDate is set to today's date on every full load, just as it is in
        // selectSummaryTab.
        currentDate = DateUtils2.getToday();
        // Each request uses the period that is currently selected, so a refresh keeps the tabs the
        // user chose. The show flag reaches only this summary request; the other two always pass
        // true.
        presenter.loadStatusList(summaryIndex, show);
        loadTradingStatistics();
        loadActiveStatistics();
    }

    //下拉刷新
    private void refreshData() {
        //重置日期
        loadData(false);
    }

    //更新刷新状态
    private void updateRefreshEnabled() {
        // only enable swipe refresh view when the scrollView scroll to top
        refreshLayout.setEnabled(scrollView.getScrollY() == 0);
    }

    public final void initListeners() {
        // Two colour resource ids, given as raw numbers, that the refresh spinner cycles through.
        refreshLayout.setColorSchemeResources(
                2131099731,
                2131100472);
        // A swipe reloads all three panels with the show flag set to false.
        refreshLayout.setOnRefreshListener(this::refreshData);
        // Runs on every scroll change, so the swipe gesture works only at the very top. Without
        // this, pulling down partway through the content would start a refresh instead of
        // scrolling.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this::updateRefreshEnabled);
    }

    /**
     * Indexes map as summaryToday 1, summaryToYesterday 2, summaryToMonth 3, summaryToLastMonth 4
     * and summaryAll 5.
     */
    public final void selectSummaryTab(int id) {
        // Tapping the tab that is already selected returns early, so nothing is restyled and no
        // request is sent.
        if (summaryIndex == 1 && id == R.id.summaryToday) {
            return;
        } else if (summaryIndex == 2 && id == R.id.summaryToYesterday) {
            return;
        } else if (summaryIndex == 3 && id == R.id.summaryToMonth) {
            return;
        } else if (summaryIndex == 4 && id == R.id.summaryToLastMonth) {
            return;
        } else if (summaryIndex == 5 && id == R.id.summaryAll) {
            return;
        }
        // An id outside the five tabs leaves summaryIndex unchanged, although onClick only ever
        // passes these five.
        summaryIndex = id == R.id.summaryToday ? 1 : (id == R.id.summaryToYesterday ? 2 : (id == R.id.summaryToMonth ? 3 : (id == R.id.summaryToLastMonth ? 4 : (id == R.id.summaryAll ? 5 : summaryIndex))));
        // Each tab takes the first value of its pair when it is the tapped id and the second value
        // otherwise, so exactly one tab looks selected. The two end tabs use different background
        // pairs from the three middle tabs.
        summaryToday.setBackgroundResource(id == R.id.summaryToday ? 2131230855 : 2131230854);
        summaryToday.setTextAppearance(id == R.id.summaryToday ? 2131952743 : 2131952734);
        summaryToYesterday.setBackgroundResource(id == R.id.summaryToYesterday ? 2131099863 : 2131099744);
        summaryToYesterday.setTextAppearance(id == R.id.summaryToYesterday ? 2131952743 : 2131952734);
        summaryToMonth.setBackgroundResource(id == R.id.summaryToMonth ? 2131099863 : 2131099744);
        summaryToMonth.setTextAppearance(id == R.id.summaryToMonth ? 2131952743 : 2131952734);
        summaryToLastMonth.setBackgroundResource(id == R.id.summaryToLastMonth ? 2131099863 : 2131099744);
        summaryToLastMonth.setTextAppearance(id == R.id.summaryToLastMonth ? 2131952743 : 2131952734);
        summaryAll.setBackgroundResource(id == R.id.summaryAll ? 2131230826 : 2131230825);
        summaryAll.setTextAppearance(id == R.id.summaryAll ? 2131952743 : 2131952734);
        // Only the summary is reloaded here, with the show flag on; the trading and activity
        // panels keep their current data.
        currentDate = DateUtils2.getToday();
        presenter.loadStatusList(summaryIndex, true);
    }

    //交易情况 加载
    public final void loadTradingStatistics() {
        // A fresh HttpParams each time, carrying only statisticsType set to tradingIndex (1, 2 or
        // 3), sent through the paged call.
        params = new HttpParams();
        params.put("statisticsType", tradingIndex);
        presenter.loadByParamsPaged(params, true);
    }

    /**
     * Follows the summary-tab pattern, with tradingDay 1, tradingWeek 2 and tradingMonth 3.
     */
    public final void selectTradingTab(int id) {
        if (tradingIndex == 1 && id == R.id.tradingDay) {
            return;
        } else if (tradingIndex == 2 && id == R.id.tradingWeek) {
            return;
        } else if (tradingIndex == 3 && id == R.id.tradingMonth)
            return;
        // Any id other than tradingDay or tradingWeek maps to 3. For example, tapping tradingWeek
        // while day is selected gives 2: the week label gets the first colour and the other two
        // get the second, only tradingWeekLine stays visible, and statisticsType 2 is requested.
        tradingIndex = id == R.id.tradingDay ? 1 : (id == R.id.tradingWeek ? 2 : 3);
        // Colours are chosen by the new index rather than the clicked id, so the styling always
        // matches the request that follows.
        tradingDay.setTextColor(getResources().getColor(tradingIndex == 1 ? 2131099863 : 2131100429));
        tradingWeek.setTextColor(getResources().getColor(tradingIndex == 2 ? 2131099863 : 2131100429));
        tradingMonth.setTextColor(getResources().getColor(tradingIndex == 3 ? 2131099863 : 2131100429));
        tradingDayLine.setVisibility(tradingIndex == 1 ? View.VISIBLE : View.GONE);
        tradingWeekLine.setVisibility(tradingIndex == 2 ? View.VISIBLE : View.GONE);
        tradingMonthLine.setVisibility(tradingIndex == 3 ? View.VISIBLE : View.GONE);
        loadTradingStatistics();
    }

    //活跃数统计 加载
    public final void loadActiveStatistics() {
        // Replaces the shared params field the same way as the trading request, but is sent
        // through loadByParams instead of loadByParamsPaged.
        params = new HttpParams();
        params.put("statisticsType", activeIndex);
        presenter.loadByParams(params, true);
    }

    /**
     * Mirrors selectTradingTab for the activity panel: activeDay 1, activeWeek 2, activeMonth 3,
     * with an early return when the tapped tab is already selected.
     */
    public final void selectActiveTab(int id) {
        if (activeIndex == 1 && id == R.id.activeDay) {
            return;
        } else if (activeIndex == 2 && id == R.id.activeWeek) {
            return;
        } else if (activeIndex == 3 && id == R.id.activeMonth) {
            return;
        }
        // As with trading, any id that is not activeDay or activeWeek selects 3.
        activeIndex = id == R.id.activeDay ? 1 : (id == R.id.activeWeek ? 2 : 3);
        activeDay.setTextColor(getResources().getColor(activeIndex == 1 ? 2131099863 : 2131100429));
        activeWeek.setTextColor(getResources().getColor(activeIndex == 2 ? 2131099863 : 2131100429));
        activeMonth.setTextColor(getResources().getColor(activeIndex == 3 ? 2131099863 : 2131100429));
        activeDayLine.setVisibility(activeIndex == 1 ? View.VISIBLE : View.GONE);
        activeWeekLine.setVisibility(activeIndex == 2 ? View.VISIBLE : View.GONE);
        activeMonthLine.setVisibility(activeIndex == 3 ? View.VISIBLE : View.GONE);
        // Only the activity panel is reloaded, and only after its tabs have been restyled.
        loadActiveStatistics();
    }
}
