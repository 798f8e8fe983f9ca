/*
 * Binds SalesManDataFragment's annotated fields to views in an inflated layout and routes its
 * clickable views to the fragment's onClick. The constructor looks up each view in source by id
 * and casts it to the type its field needs: TextView, SwipeRefreshLayout, NestedScrollView or
 * IconFontTextView. It also keeps each clickable view in a field of its own. unbind later removes
 * those listeners and clears every fragment field. Construction must come first and unbind may run
 * only once, because a second call throws.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;

/**
 * Holds the fragment and the clickable views between construction and unbind, so that unbind can
 * remove exactly the listeners the constructor set.
 */
public class SalesManDataFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value here is what marks the
     * bindings as already cleared.
     */
    public SalesManDataFragment target;

    /**
     * The five summary-period tabs, kept so their listeners can be removed in unbind.
     */
    public View viewSummaryToday;
    public View viewSummaryToYesterday;
    public View viewSummaryToMonth;
    public View viewSummaryToLastMonth;
    public View viewSummaryAll;

    /**
     * The three trading-period tabs. Their underline views are bound into the fragment but need no
     * field here, because they take no clicks.
     */
    public View viewTradingDay;
    public View viewTradingWeek;
    public View viewTradingMonth;

    /**
     * The three activity-period tabs, handled the same way as the trading tabs.
     */
    public View viewActiveDay;
    public View viewActiveWeek;
    public View viewActiveMonth;

    /**
     * Views that take clicks but have no matching field in the fragment, so only this binder keeps
     * a reference of its own to them.
     */
    public View viewResultsSummary;
    public View viewTransactionAnalysis;
    public View viewTitle;
    public View viewPopup2;
    public View viewPopup3;
    public View viewActiveMerchants;

    /**
     * Every lookup is required: ButterKnife's Utils throws, quoting the description string, if an
     * id is missing from source or the view has the wrong type. The layout must therefore contain
     * all of these ids.
     */
    public SalesManDataFragment_ViewBinding(final SalesManDataFragment target, View source) {
        this.target = target;

        // Reused for each clickable view. It first receives the raw lookup; the cast result then
        // goes to the fragment field, and the raw view is stored for unbind.
        View view;
        // Fields without a click handler use findRequiredViewAsType, which finds and casts the
        // view in one step.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", IconFontTextView.class);
        target.newBusinessesNum = Utils.findRequiredViewAsType(source, R.id.newBusinessesNum, "field 'newBusinessesNum'", IconFontTextView.class);
        target.deviceNum = Utils.findRequiredViewAsType(source, R.id.deviceNum, "field 'deviceNum'", TextView.class);
        target.transNum = Utils.findRequiredViewAsType(source, R.id.transNum, "field 'transNum'", TextView.class);
        // Clickable fields take two steps, findRequiredView and then castView, because the uncast
        // View is also needed for the binder field and for setOnClickListener.
        view = Utils.findRequiredView(source, R.id.summaryToday, "field 'summaryToday' and method 'onClick'");
        target.summaryToday = Utils.castView(view, R.id.summaryToday, "field 'summaryToday'", TextView.class);
        viewSummaryToday = view;
        // Each listener passes the clicked view to the fragment's single onClick, which branches
        // on the id. DebouncingOnClickListener filters out rapid repeat clicks before doClick
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.summaryToYesterday, "field 'summaryToYesterday' and method 'onClick'");
        target.summaryToYesterday = Utils.castView(view, R.id.summaryToYesterday, "field 'summaryToYesterday'", TextView.class);
        viewSummaryToYesterday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.summaryToMonth, "field 'summaryToMonth' and method 'onClick'");
        target.summaryToMonth = Utils.castView(view, R.id.summaryToMonth, "field 'summaryToMonth'", TextView.class);
        viewSummaryToMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.summaryToLastMonth, "field 'summaryToLastMonth' and method 'onClick'");
        target.summaryToLastMonth = Utils.castView(view, R.id.summaryToLastMonth, "field 'summaryToLastMonth'", TextView.class);
        viewSummaryToLastMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.summaryAll, "field 'summaryAll' and method 'onClick'");
        target.summaryAll = Utils.castView(view, R.id.summaryAll, "field 'summaryAll'", TextView.class);
        viewSummaryAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tradingDay, "field 'tradingDay' and method 'onClick'");
        target.tradingDay = Utils.castView(view, R.id.tradingDay, "field 'tradingDay'", TextView.class);
        viewTradingDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The underline views stay plain View fields with no listener; the fragment only switches
        // them between visible and gone.
        target.tradingDayLine = Utils.findRequiredView(source, R.id.tradingDayLine, "field 'tradingDayLine'");
        view = Utils.findRequiredView(source, R.id.tradingWeek, "field 'tradingWeek' and method 'onClick'");
        target.tradingWeek = Utils.castView(view, R.id.tradingWeek, "field 'tradingWeek'", TextView.class);
        viewTradingWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tradingWeekLine = Utils.findRequiredView(source, R.id.tradingWeekLine, "field 'tradingWeekLine'");
        view = Utils.findRequiredView(source, R.id.tradingMonth, "field 'tradingMonth' and method 'onClick'");
        target.tradingMonth = Utils.castView(view, R.id.tradingMonth, "field 'tradingMonth'", TextView.class);
        viewTradingMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tradingMonthLine = Utils.findRequiredView(source, R.id.tradingMonthLine, "field 'tradingMonthLine'");
        // These trading averages, and the activity figures further down, are only written by the
        // fragment's onCodeError and have no listener.
        target.averageStoreTurnover = Utils.findRequiredViewAsType(source, R.id.averageStoreTurnover, "field 'averageStoreTurnover'", IconFontTextView.class);
        target.storeNumber = Utils.findRequiredViewAsType(source, R.id.storeNumber, "field 'storeNumber'", IconFontTextView.class);
        target.transactionsAre = Utils.findRequiredViewAsType(source, R.id.transactionsAre, "field 'transactionsAre'", IconFontTextView.class);
        view = Utils.findRequiredView(source, R.id.activeDay, "field 'activeDay' and method 'onClick'");
        target.activeDay = Utils.castView(view, R.id.activeDay, "field 'activeDay'", TextView.class);
        viewActiveDay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activeDayLine = Utils.findRequiredView(source, R.id.activeDayLine, "field 'activeDayLine'");
        view = Utils.findRequiredView(source, R.id.activeWeek, "field 'activeWeek' and method 'onClick'");
        target.activeWeek = Utils.castView(view, R.id.activeWeek, "field 'activeWeek'", TextView.class);
        viewActiveWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activeWeekLine = Utils.findRequiredView(source, R.id.activeWeekLine, "field 'activeWeekLine'");
        view = Utils.findRequiredView(source, R.id.activeMonth, "field 'activeMonth' and method 'onClick'");
        target.activeMonth = Utils.castView(view, R.id.activeMonth, "field 'activeMonth'", TextView.class);
        viewActiveMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activeMonthLine = Utils.findRequiredView(source, R.id.activeMonthLine, "field 'activeMonthLine'");
        target.numberOfActive = Utils.findRequiredViewAsType(source, R.id.numberOfActive, "field 'numberOfActive'", IconFontTextView.class);
        target.activeRate = Utils.findRequiredViewAsType(source, R.id.activeRate, "field 'activeRate'", IconFontTextView.class);
        // From here on, the views are click targets only. The fragment has no field for them, so
        // the description names just the method.
        viewResultsSummary = Utils.findRequiredView(source, R.id.resultsSummary, "method 'onClick'");
        viewResultsSummary.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTransactionAnalysis = Utils.findRequiredView(source, R.id.transactionAnalysis, "method 'onClick'");
        viewTransactionAnalysis.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // title, popup2 and popup3 all open the statistics dialog, and onClick chooses a different
        // type for each.
        viewTitle = Utils.findRequiredView(source, R.id.title, "method 'onClick'");
        viewTitle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewPopup2 = Utils.findRequiredView(source, R.id.popup2, "method 'onClick'");
        viewPopup2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewPopup3 = Utils.findRequiredView(source, R.id.popup3, "method 'onClick'");
        viewPopup3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last view to be wired; in onClick it starts another screen.
        viewActiveMerchants = Utils.findRequiredView(source, R.id.activeMerchants, "method 'onClick'");
        viewActiveMerchants.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * Reverses the constructor so the fragment and the bound views no longer reference each other
     * through this binder.
     */
    @Override
    public void unbind() {
        SalesManDataFragment target = this.target;
        // Guards against a second call: once target is null, unbinding again throws instead of
        // doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The binder drops its reference to the fragment first and uses the local copy for the
        // rest of the method.
        this.target = null;

        // Every view field set in the constructor is cleared here, so fragment code that uses
        // these fields must not run after unbind.
        target.refreshLayout = null;
        target.scrollView = null;
        target.amount = null;
        target.newBusinessesNum = null;
        target.deviceNum = null;
        target.transNum = null;
        target.summaryToday = null;
        target.summaryToYesterday = null;
        target.summaryToMonth = null;
        target.summaryToLastMonth = null;
        target.summaryAll = null;
        target.tradingDay = null;
        target.tradingDayLine = null;
        target.tradingWeek = null;
        target.tradingWeekLine = null;
        target.tradingMonth = null;
        target.tradingMonthLine = null;
        target.averageStoreTurnover = null;
        target.storeNumber = null;
        target.transactionsAre = null;
        target.activeDay = null;
        target.activeDayLine = null;
        target.activeWeek = null;
        target.activeWeekLine = null;
        target.activeMonth = null;
        target.activeMonthLine = null;
        target.numberOfActive = null;
        target.activeRate = null;

        // Each listener is removed before its reference is dropped, because every anonymous
        // listener captured the fragment and would otherwise keep it reachable from the view.
        viewSummaryToday.setOnClickListener(null);
        viewSummaryToday = null;
        viewSummaryToYesterday.setOnClickListener(null);
        viewSummaryToYesterday = null;
        viewSummaryToMonth.setOnClickListener(null);
        viewSummaryToMonth = null;
        viewSummaryToLastMonth.setOnClickListener(null);
        viewSummaryToLastMonth = null;
        viewSummaryAll.setOnClickListener(null);
        viewSummaryAll = null;
        viewTradingDay.setOnClickListener(null);
        viewTradingDay = null;
        viewTradingWeek.setOnClickListener(null);
        viewTradingWeek = null;
        viewTradingMonth.setOnClickListener(null);
        viewTradingMonth = null;
        viewActiveDay.setOnClickListener(null);
        viewActiveDay = null;
        viewActiveWeek.setOnClickListener(null);
        viewActiveWeek = null;
        viewActiveMonth.setOnClickListener(null);
        viewActiveMonth = null;
        viewResultsSummary.setOnClickListener(null);
        viewResultsSummary = null;
        viewTransactionAnalysis.setOnClickListener(null);
        viewTransactionAnalysis = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;
        viewPopup2.setOnClickListener(null);
        viewPopup2 = null;
        viewPopup3.setOnClickListener(null);
        viewPopup3 = null;
        // Clearing ends with the last clickable view; the underline and value views had no
        // listener set, so there is nothing to remove from them.
        viewActiveMerchants.setOnClickListener(null);
        viewActiveMerchants = null;

    }
}
