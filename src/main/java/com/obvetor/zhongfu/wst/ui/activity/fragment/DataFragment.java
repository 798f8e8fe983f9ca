/*
 * Shows a dashboard of transaction summary, merchant loss, trading analysis and activity analysis
 * figures, backed by a ShopPresenter that answers through the CommonView callbacks. onViewCreated
 * runs the first load and pull-to-refresh runs later ones, both through loadSummary, which issues
 * four presenter requests. Each answer comes back in onCodeError as JSON with a numeric tag that
 * picks the model class and the views to fill. Three tab groups each keep a 1-based index; picking
 * a tab restyles its group and reloads only that section. Other clicks open detail activities or a
 * StatisticsDialog.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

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
import com.obvetor.zhongfu.wst.model.MerchantLossModel;
import com.obvetor.zhongfu.wst.ui.activity.data.ActiveMerchantsActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.MerchantLossActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.ResultsSummaryActivity;
import com.obvetor.zhongfu.wst.ui.activity.data.TransactionAnalysisActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;

import com.alibaba.fastjson.JSON;

import app.ui.dialog.StatisticsDialog;
import com.obvetor.zhongfu.wst.mvp.base.BaseMvpFragment;
import app.presenter.ShopPresenter;
import app.callback.CommonView;
import app.util.ActivityStarter;
import app.util.DateUtils2;
import app.util.Logger;
import app.util.MoneyUtils;
import app.util.SpUtils;
import app.util.ToastUtil2;

public class DataFragment extends BaseMvpFragment<CommonView, ShopPresenter> implements CommonView {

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
    @BindView(R.id.transNum)
    public TextView transNum;
    @BindView(R.id.amount)
    public IconFontTextView amount;

    @BindView(R.id.storeTime)
    public TextView storeTime;
    @BindView(R.id.prepareMerchantLossNum)
    public IconFontTextView prepareMerchantLossNum;
    @BindView(R.id.merchantLossNum)
    public IconFontTextView merchantLossNum;
    @BindView(R.id.tradingDay)
    public TextView tradingDay;
    @BindView(R.id.tradingWeek)
    public TextView tradingWeek;
    @BindView(R.id.tradingMonth)
    public TextView tradingMonth;
    @BindView(R.id.tradingDayLine)
    public View tradingDayLine;
    @BindView(R.id.tradingWeekLine)
    public View tradingWeekLine;
    @BindView(R.id.tradingMonthLine)
    public View tradingMonthLine;
    @BindView(R.id.newBusinessesNum)
    public IconFontTextView newBusinessesNum;
    @BindView(R.id.addingABinding)
    public IconFontTextView addingABinding;

    @BindView(R.id.theNewAgent)
    public IconFontTextView theNewAgent;
    @BindView(R.id.newlyAddedSalesmanNum)
    public IconFontTextView newlyAddedSalesmanNum;
    @BindView(R.id.averageStoreTurnover)
    public IconFontTextView averageStoreTurnover;
    @BindView(R.id.storeNumber)
    public IconFontTextView storeNumber;
    @BindView(R.id.transactionsAre)
    public IconFontTextView transactionsAre;
    @BindView(R.id.numberOfActive)
    public IconFontTextView numberOfActive;
    @BindView(R.id.activeRate)
    public IconFontTextView activeRate;
    @BindView(2131363362)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.activeWeek)
    public TextView activeWeek;
    @BindView(R.id.activeMonth)
    public TextView activeMonth;
    @BindView(R.id.activeWeekLine)
    public View activeWeekLine;
    @BindView(R.id.activeDay)
    public TextView activeDay;
    @BindView(R.id.activeDayLine)
    public View activeDayLine;
    @BindView(R.id.activeMonthLine)
    public View activeMonthLine;

    public int summaryTabIndex = 1;//交易汇总：今日为1，昨日为2，本月为3，上月为4，全部为5
    public int tradingTabIndex = 1;//交易分析：日为1，周为2，月为3
    public int activeTabIndex = 1;//活跃度分析：日为1，周为2，月为3

    /**
     * Rebuilt on every analysis request, so it holds only the parameters of the most recent
     * loadTradingStatistics or loadActiveStatistics call.
     */
    public HttpParams params;
    /**
     * The statistics dialog currently shown, kept so showPopup can dismiss it before opening
     * another.
     */
    public StatisticsDialog loadingDialog;
    public String currencyUnit = "元";
    public String statisticsDate;

    /**
     * Logs every message but shows a toast only for text other than "ok". s must not be null,
     * because equals is called on it.
     */
    @Override
    public void onMessage(String s) {
        Logger.log("onError" + s);
        if (s.equals("ok")) return;
        ToastUtil2.showToast(App.getContext(), s);
    }

    /**
     * Also stops the swipe-refresh spinner, so a pull-to-refresh ends when the presenter reports
     * that loading is over.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        refreshLayout.setRefreshing(false);
    }

    /**
     * Receives a JSON string for each tag, parses it with fastjson into that tag's model, and
     * writes the values into the views. A tag outside the four cases is ignored.
     */
    @Override
    public void onCodeError(int tag, String model) {
        // 101：汇总，102：商户流失，107：交易分析，108：活跃度分析
        switch (tag) {
            case 101:
                HomeSummaryNewModel summaryNewModel = JSON.parseObject(model, HomeSummaryNewModel.class);
                // Counts become text by appending an empty string or through String.valueOf,
                // because setText given a bare int would treat it as a resource id.
                amount.setText(MoneyUtils.formatAmount(summaryNewModel.getTransAmount()));
                transNum.setText(summaryNewModel.getTransNum() + "");
                newBusinessesNum.setText(summaryNewModel.getMerchantNum() + "");
                addingABinding.setText(summaryNewModel.getDeviceNum() + "");
                theNewAgent.setText(String.valueOf(summaryNewModel.getAgentNumber()));
                newlyAddedSalesmanNum.setText(String.valueOf(summaryNewModel.getSalesmanNumber()));
                break;
            case 102:
                MerchantLossModel lossModel = JSON.parseObject(model, MerchantLossModel.class);
                // A null parse result leaves the whole loss section unchanged, including its
                // update time.
                if (lossModel == null) return;
                // The time shown is the device's clock when the answer arrives, not a time taken
                // from the payload.
                storeTime.setText("更新于：" + DateUtils2.currentDateTime());
                prepareMerchantLossNum.setText(lossModel.getContinuousDeclineNum() + "");
                merchantLossNum.setText(lossModel.getNoTurnoverNum() + "");
                break;
            case 107:
                GTranStatisticsModel statisticsModel = JSON.parseObject(model, GTranStatisticsModel.class);
                averageStoreTurnover.setText(MoneyUtils.formatAmount(statisticsModel.getAvgStoreTransAmount()));
                storeNumber.setText(statisticsModel.getAvgStoreNum());
                transactionsAre.setText(MoneyUtils.formatAmount(statisticsModel.getAvgTransNum()));
                break;
            case 108:
                GActivityStatisticsModel activityStatisticsModel = JSON.parseObject(model, GActivityStatisticsModel.class);
                numberOfActive.setText(activityStatisticsModel.getActiveNumber());
                // The rate goes through the same amount formatter and then gets a percent sign.
                activeRate.setText(MoneyUtils.formatAmount(activityStatisticsModel.getActiveRate()) + "%");
                break;
        }
    }


    @Override
    public void onError(String msg) {
        showError(msg);
    }

    /**
     * Pull-to-refresh reloads every section with isRefresh false, while the first load in
     * onViewCreated passes true.
     */
    private void reloadData() {
        loadSummary(false);
    }

    /**
     * Runs on every scroll change. Refresh is enabled only while the scroll view sits at its top,
     * so a downward drag inside scrolled content scrolls instead of refreshing.
     */
    private void updateRefreshEnabled() {
        refreshLayout.setEnabled(scrollView.getScrollY() == 0);
    }

    /**
     * A click on the tab that is already selected returns before any reload. Otherwise the index
     * comes from the id, each tab is styled by comparing its own id with id, and only the summary
     * request is reissued, with refresh true. Example: with index 1, a click on summaryToMonth
     * sets the index to 3, highlights that tab, reverts the other four, and calls
     * loadBannerPage(3, true).
     */
    public final void selectSummaryTab(int id) {
        if (summaryTabIndex == 1 && id == R.id.summaryToday) return;
        if (summaryTabIndex == 2 && id == R.id.summaryToYesterday) return;
        if (summaryTabIndex == 3 && id == R.id.summaryToMonth) return;
        if (summaryTabIndex == 4 && id == R.id.summaryToLastMonth) return;
        if (summaryTabIndex == 5 && id == R.id.summaryAll) return;
        if (id == R.id.summaryToday) summaryTabIndex = 1;
        else if (id == R.id.summaryToYesterday) summaryTabIndex = 2;
        else if (id == R.id.summaryToMonth) summaryTabIndex = 3;
        else if (id == R.id.summaryToLastMonth) summaryTabIndex = 4;
        else if (id == R.id.summaryAll) summaryTabIndex = 5;

        // The first and last tabs each have their own pair of backgrounds, while the middle three
        // share one pair. All five use the same two text appearances.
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
        statisticsDate = DateUtils2.getToday();
        presenter.loadBannerPage(summaryTabIndex, true);
    }

    @Override
    public ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public int getLayoutId() {
        return 2131558643;
    }

    @Override
    public void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        initListeners();
        // The first load passes isRefresh true and runs after the refresh and scroll listeners are
        // wired.
        loadSummary(true);
    }

    /**
     * Issues four independent presenter requests. The summary request uses summaryTabIndex and the
     * two analysis requests read their own tab indexes, so a reload keeps every section on the tab
     * the user last chose.
     */
    public final void loadSummary(boolean isRefresh) {
        statisticsDate = DateUtils2.getToday();
        presenter.loadBannerPage(summaryTabIndex, isRefresh);
        presenter.loadCategories(isRefresh);
        loadTradingStatistics();
        loadActiveStatistics();
    }

    /**
     * 活跃分析
     */
    public final void loadActiveStatistics() {
        // The agent id comes from shared preferences and statisticsType is activeTabIndex (1 day,
        // 2 week, 3 month). A fresh HttpParams keeps the trading request's values from carrying
        // over.
        params = new HttpParams();
        params.put("agentId", SpUtils.getString("agentId"));
        params.put("statisticsType", activeTabIndex);
        presenter.loadSearchResults(params, true);
    }

    /**
     * 交易分析
     */
    public final void loadTradingStatistics() {
        // Same shape as the activity request, but it sends tradingTabIndex and goes to a different
        // presenter method.
        params = new HttpParams();
        params.put("agentId", SpUtils.getString("agentId"));
        params.put("statisticsType", tradingTabIndex);
        presenter.loadRecommendPage(params, true);
    }

    @OnClick({R.id.summaryToday, R.id.summaryToYesterday, R.id.summaryToMonth, R.id.summaryToLastMonth,
            R.id.summaryAll, 2131363008, 2131362702, 2131362487,
            2131363122, R.id.tradingDay, R.id.tradingWeek, R.id.tradingMonth, 2131363496,
            R.id.activeDay, R.id.activeWeek, R.id.activeMonth, R.id.title, 2131362489,
            2131362488, 2131361923})
    public void onClick(View view) {
        // Ids are grouped by action. Summary, trading and activity tabs switch in place. Four ids
        // open a StatisticsDialog with types 1 to 4, not in id order. The rest start detail
        // activities through ActivityStarter.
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
            case R.id.title:
                showPopup(1);
                break;
            case 2131362487:
                showPopup(4);
                break;
            case 2131362488:
                showPopup(2);
                break;
            case 2131362489:
                showPopup(3);
                break;
            case R.id.activeDay:
            case R.id.activeWeek:
            case R.id.activeMonth:
                selectActiveTab(view.getId());
                break;
            case 2131363122:
                ActivityStarter.create(context).setTargetClass(ResultsSummaryActivity.class).start();
                break;
            case 2131361923:
                ActivityStarter.create(context).setTargetClass(ActiveMerchantsActivity.class).start();
                break;
            case 2131363496:
                ActivityStarter.create(context).setTargetClass(TransactionAnalysisActivity.class).start();
                break;
            case 2131362702:
            case 2131363008:
                // Both merchant-loss entries open the same activity. isPrepare is true only when
                // the click came from the first of the two ids listed in the case.
                ActivityStarter.create(context).setTargetClass(MerchantLossActivity.class).putExtra("isPrepare", view.getId() == 2131363008).start();
                break;
        }
    }

    /**
     * A repeat click on the selected tab does nothing. Otherwise the new tab gets the highlight
     * color and a visible underline, the other two revert, and only the activity section reloads.
     */
    public final void selectActiveTab(int id) {
        if (activeTabIndex == 1 && id == R.id.activeDay) return;
        if (activeTabIndex == 2 && id == R.id.activeWeek) return;
        if (activeTabIndex == 3 && id == R.id.activeMonth) return;

        // Any id that is neither day nor week selects month, so only the three activity tab ids
        // should reach this method. Example: activeMonth gives 3.
        activeTabIndex = id == R.id.activeDay ? 1 : id == R.id.activeWeek ? 2 : 3;
        activeDay.setTextColor(getResources().getColor(activeTabIndex == 1 ? 2131099863 : 2131100429));
        activeWeek.setTextColor(getResources().getColor(activeTabIndex == 2 ? 2131099863 : 2131100429));
        activeMonth.setTextColor(getResources().getColor(activeTabIndex == 3 ? 2131099863 : 2131100429));
        activeDayLine.setVisibility(activeTabIndex == 1 ? View.VISIBLE : View.GONE);
        activeWeekLine.setVisibility(activeTabIndex == 2 ? View.VISIBLE : View.GONE);
        activeMonthLine.setVisibility(activeTabIndex == 3 ? View.VISIBLE : View.GONE);

        loadActiveStatistics();
    }

    public final void selectTradingTab(int id) {
        if (tradingTabIndex == 1 && id == R.id.tradingDay) return;
        if (tradingTabIndex == 2 && id == R.id.tradingWeek) return;
        if (tradingTabIndex == 3 && id == R.id.tradingMonth) return;

        // Same mapping as the activity tabs: tradingDay gives 1, tradingWeek gives 2, and anything
        // else gives 3.
        tradingTabIndex = id == R.id.tradingDay ? 1 : id == R.id.tradingWeek ? 2 : 3;
        tradingDay.setTextColor(getResources().getColor(tradingTabIndex == 1 ? 2131099863 : 2131100429));
        tradingWeek.setTextColor(getResources().getColor(tradingTabIndex == 2 ? 2131099863 : 2131100429));
        tradingMonth.setTextColor(getResources().getColor(tradingTabIndex == 3 ? 2131099863 : 2131100429));
        tradingDayLine.setVisibility(tradingTabIndex == 1 ? View.VISIBLE : View.GONE);
        tradingWeekLine.setVisibility(tradingTabIndex == 2 ? View.VISIBLE : View.GONE);
        tradingMonthLine.setVisibility(tradingTabIndex == 3 ? View.VISIBLE : View.GONE);

        loadTradingStatistics();
    }

    public final void initListeners() {
        refreshLayout.setColorSchemeResources(2131099731, 2131100472);
        // The method references capture this fragment. A scroll change anywhere in the scroll
        // view's tree re-checks whether refresh is allowed.
        refreshLayout.setOnRefreshListener(this::reloadData);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this::updateRefreshEnabled);
    }

    /**
     * Dismisses and forgets any earlier dialog before creating a new one, so dialogs opened here
     * never stack. type is passed straight to the dialog.
     */
    public final void showPopup(int type) {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new StatisticsDialog(context, type);
        loadingDialog.show();
    }
}
