/*
 * Fills DataFragment's summary, trading, active and statistic views into its fields when
 * constructed, then gives twenty views one shared debounced listener that calls target.onClick
 * with the tapped view. unbind reverses both steps and may run only once per binding. The
 * constructor needs the inflated layout: every lookup is required, so a missing id or a view of
 * the wrong class throws at bind time, with the field or method named in the message.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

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
 * Binds the views and click handlers DataFragment declares with its BindView and OnClick
 * annotations (the binding ButterKnife looks up for it); every clickable view forwards to
 * target.onClick.
 */
public class DataFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public DataFragment target;

  /**
   * The views that received the listener, kept so unbind detaches exactly those.
   */
  public View[] clickViews;

  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;

    // Each call takes the root view, an id, a description used in the failure message and, for the
    // typed form, the class the view is cast to.
    target.summaryToday = Utils.findRequiredViewAsType(source, R.id.summaryToday, "field 'summaryToday'", TextView.class);
    target.summaryToYesterday = Utils.findRequiredViewAsType(source, R.id.summaryToYesterday, "field 'summaryToYesterday'", TextView.class);
    target.summaryToMonth = Utils.findRequiredViewAsType(source, R.id.summaryToMonth, "field 'summaryToMonth'", TextView.class);
    target.summaryToLastMonth = Utils.findRequiredViewAsType(source, R.id.summaryToLastMonth, "field 'summaryToLastMonth'", TextView.class);
    target.summaryAll = Utils.findRequiredViewAsType(source, R.id.summaryAll, "field 'summaryAll'", TextView.class);
    target.transNum = Utils.findRequiredViewAsType(source, R.id.transNum, "field 'transNum'", TextView.class);
    target.storeTime = Utils.findRequiredViewAsType(source, R.id.storeTime, "field 'storeTime'", TextView.class);
    target.tradingDay = Utils.findRequiredViewAsType(source, R.id.tradingDay, "field 'tradingDay'", TextView.class);
    target.tradingWeek = Utils.findRequiredViewAsType(source, R.id.tradingWeek, "field 'tradingWeek'", TextView.class);
    target.tradingMonth = Utils.findRequiredViewAsType(source, R.id.tradingMonth, "field 'tradingMonth'", TextView.class);
    target.activeWeek = Utils.findRequiredViewAsType(source, R.id.activeWeek, "field 'activeWeek'", TextView.class);
    target.activeMonth = Utils.findRequiredViewAsType(source, R.id.activeMonth, "field 'activeMonth'", TextView.class);
    target.activeDay = Utils.findRequiredViewAsType(source, R.id.activeDay, "field 'activeDay'", TextView.class);
    // From here the counters are IconFontTextView, so the layout must use that class for these ids
    // or the typed lookup throws.
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", IconFontTextView.class);
    target.prepareMerchantLossNum = Utils.findRequiredViewAsType(source, R.id.prepareMerchantLossNum, "field 'prepareMerchantLossNum'", IconFontTextView.class);
    target.merchantLossNum = Utils.findRequiredViewAsType(source, R.id.merchantLossNum, "field 'merchantLossNum'", IconFontTextView.class);
    target.newBusinessesNum = Utils.findRequiredViewAsType(source, R.id.newBusinessesNum, "field 'newBusinessesNum'", IconFontTextView.class);
    target.addingABinding = Utils.findRequiredViewAsType(source, R.id.addingABinding, "field 'addingABinding'", IconFontTextView.class);
    target.theNewAgent = Utils.findRequiredViewAsType(source, R.id.theNewAgent, "field 'theNewAgent'", IconFontTextView.class);
    target.newlyAddedSalesmanNum = Utils.findRequiredViewAsType(source, R.id.newlyAddedSalesmanNum, "field 'newlyAddedSalesmanNum'", IconFontTextView.class);
    target.averageStoreTurnover = Utils.findRequiredViewAsType(source, R.id.averageStoreTurnover, "field 'averageStoreTurnover'", IconFontTextView.class);
    target.storeNumber = Utils.findRequiredViewAsType(source, R.id.storeNumber, "field 'storeNumber'", IconFontTextView.class);
    target.transactionsAre = Utils.findRequiredViewAsType(source, R.id.transactionsAre, "field 'transactionsAre'", IconFontTextView.class);
    target.numberOfActive = Utils.findRequiredViewAsType(source, R.id.numberOfActive, "field 'numberOfActive'", IconFontTextView.class);
    target.activeRate = Utils.findRequiredViewAsType(source, R.id.activeRate, "field 'activeRate'", IconFontTextView.class);
    // The underline views are bound as plain View, so any widget class is accepted for these ids.
    target.tradingDayLine = Utils.findRequiredView(source, R.id.tradingDayLine, "field 'tradingDayLine'");
    target.tradingWeekLine = Utils.findRequiredView(source, R.id.tradingWeekLine, "field 'tradingWeekLine'");
    target.tradingMonthLine = Utils.findRequiredView(source, R.id.tradingMonthLine, "field 'tradingMonthLine'");
    target.activeWeekLine = Utils.findRequiredView(source, R.id.activeWeekLine, "field 'activeWeekLine'");
    target.activeDayLine = Utils.findRequiredView(source, R.id.activeDayLine, "field 'activeDayLine'");
    target.activeMonthLine = Utils.findRequiredView(source, R.id.activeMonthLine, "field 'activeMonthLine'");
    // This lookup and several in the click list use a literal id rather than an R constant, so the
    // number must equal the generated id of the intended view, or the required lookup throws or
    // binds some other view.
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131363362, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // A single listener instance serves all twenty views; DebouncingOnClickListener ignores a tap
    // that arrives before the previous click has been handled on the main thread, so a double tap
    // reaches onClick once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // Several entries are also bound fields, such as summaryToday and tradingDay, so those views
    // both display data and take taps; onClick receives the view and must tell the cases apart
    // itself.
    clickViews = new View[]{
        Utils.findRequiredView(source, R.id.summaryToday, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.summaryToYesterday, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.summaryToMonth, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.summaryToLastMonth, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.summaryAll, "method 'onClick'"),
        Utils.findRequiredView(source, 2131363008, "method 'onClick'"),
        Utils.findRequiredView(source, 2131362702, "method 'onClick'"),
        Utils.findRequiredView(source, 2131362487, "method 'onClick'"),
        Utils.findRequiredView(source, 2131363122, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tradingDay, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tradingWeek, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.tradingMonth, "method 'onClick'"),
        Utils.findRequiredView(source, 2131363496, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.activeDay, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.activeWeek, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.activeMonth, "method 'onClick'"),
        Utils.findRequiredView(source, R.id.title, "method 'onClick'"),
        Utils.findRequiredView(source, 2131362489, "method 'onClick'"),
        Utils.findRequiredView(source, 2131362488, "method 'onClick'"),
        Utils.findRequiredView(source, 2131361923, "method 'onClick'")
    };
    // No null check is needed: findRequiredView throws instead of returning null.
    for (View view : clickViews) {
      view.setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    // Held in a local so the fields can still be cleared after this.target is nulled.
    DataFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views, so any later use of these fields fails with a
    // NullPointerException instead of acting on the old view hierarchy.
    target.summaryToday = null;
    target.summaryToYesterday = null;
    target.summaryToMonth = null;
    target.summaryToLastMonth = null;
    target.summaryAll = null;
    target.transNum = null;
    target.storeTime = null;
    target.tradingDay = null;
    target.tradingWeek = null;
    target.tradingMonth = null;
    target.activeWeek = null;
    target.activeMonth = null;
    target.activeDay = null;
    target.amount = null;
    target.prepareMerchantLossNum = null;
    target.merchantLossNum = null;
    target.newBusinessesNum = null;
    target.addingABinding = null;
    target.theNewAgent = null;
    target.newlyAddedSalesmanNum = null;
    target.averageStoreTurnover = null;
    target.storeNumber = null;
    target.transactionsAre = null;
    target.numberOfActive = null;
    target.activeRate = null;
    target.tradingDayLine = null;
    target.tradingWeekLine = null;
    target.tradingMonthLine = null;
    target.activeWeekLine = null;
    target.activeDayLine = null;
    target.activeMonthLine = null;
    target.refreshLayout = null;
    target.scrollView = null;
    // The shared listener captures target, so removing it from each view also removes the views'
    // path back to the fragment.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Released with the rest; the binding is not usable after this point.
    clickViews = null;
  }
}
