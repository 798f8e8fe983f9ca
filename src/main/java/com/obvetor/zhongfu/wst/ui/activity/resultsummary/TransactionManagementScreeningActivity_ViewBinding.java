/*
 * Binds the screening screen's views to TransactionManagementScreeningActivity using ButterKnife's
 * helpers. The constructor looks up each required view under source by id, casts it to the widget
 * type the target field expects, and stores it on the target. Eleven clickable views are also kept
 * in this binder's own fields and given a debouncing click listener that forwards every click to
 * the single target.onClick. unbind undoes this once: it nulls the target's fields, detaches each
 * listener and drops the kept views; a second call throws IllegalStateException.
 */
package com.obvetor.zhongfu.wst.ui.activity.resultsummary;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class TransactionManagementScreeningActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  public TransactionManagementScreeningActivity target;

  /**
   * Each view* field keeps a clickable view only so unbind can remove its listener; reset and
   * commit appear only here, since the target has no field for them.
   */
  public View viewBusinessManager;

  public View viewDirectlyUnderTheLower;

  public View viewEndTime;

  public View viewToday;

  public View viewStartTime;

  public View viewYesterday;

  public View viewThisWeek;

  public View viewThisMonth;

  public View viewCustom;

  public View viewReset;

  public View viewCommit;

  /**
   * source is the root searched for every id; Utils.findRequiredView throws IllegalStateException
   * quoting the description string when an id is absent, so a layout missing any of these views
   * fails at bind time rather than later with a null.
   */
  public TransactionManagementScreeningActivity_ViewBinding(
      final TransactionManagementScreeningActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable lookup, so each result must be copied into its
    // view* field before the next lookup overwrites it.
    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.businessInformation = Utils.findRequiredViewAsType(source, R.id.business_information, "field 'businessInformation'", EditText.class);
    // Lookup and cast are separate steps so the same View can be stored on the target and also
    // given a listener; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.business_manager, "field 'businessManager' and method 'onClick'");
    target.businessManager = Utils.castView(view, R.id.business_manager, "field 'businessManager'", TextView.class);
    viewBusinessManager = view;
    // A debouncing listener lets a burst of rapid taps reach target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same method, so target.onClick must tell them apart by
        // the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.directly_under_the_lower, "field 'directlyUnderTheLower' and method 'onClick'");
    target.directlyUnderTheLower = Utils.castView(view, R.id.directly_under_the_lower, "field 'directlyUnderTheLower'", TextView.class);
    viewDirectlyUnderTheLower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.timeLin = Utils.findRequiredViewAsType(source, R.id.time_lin, "field 'timeLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onClick'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onClick'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The date-range options are CheckBoxes; Android toggles a CheckBox's checked state before
    // invoking its click listener, so onClick sees the new state.
    view = Utils.findRequiredView(source, R.id.today, "field 'today' and method 'onClick'");
    target.today = Utils.castView(view, R.id.today, "field 'today'", CheckBox.class);
    viewToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yesterday, "field 'yesterday' and method 'onClick'");
    target.yesterday = Utils.castView(view, R.id.yesterday, "field 'yesterday'", CheckBox.class);
    viewYesterday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.this_week, "field 'thisWeek' and method 'onClick'");
    target.thisWeek = Utils.castView(view, R.id.this_week, "field 'thisWeek'", CheckBox.class);
    viewThisWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.this_month, "field 'thisMonth' and method 'onClick'");
    target.thisMonth = Utils.castView(view, R.id.this_month, "field 'thisMonth'", CheckBox.class);
    viewThisMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom, "field 'custom' and method 'onClick'");
    target.custom = Utils.castView(view, R.id.custom, "field 'custom'", CheckBox.class);
    viewCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_salesman = Utils.findRequiredViewAsType(source, R.id.rl_salesman, "field 'rl_salesman'", RelativeLayout.class);
    target.directlyUnderTheLowerRel = Utils.findRequiredViewAsType(source, R.id.directly_under_the_lower_rel, "field 'directlyUnderTheLowerRel'", RelativeLayout.class);
    // These two views are looked up by a raw numeric id rather than an R.id constant; the lookup
    // is still required and fails at bind time if absent.
    target.line = Utils.findRequiredViewAsType(source, 2131362658, "field 'line'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, 2131362660, "field 'line2'", TextView.class);
    // Only a listener is attached here, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionManagementScreeningActivity target = this.target;
    // Clearing is one-shot: once target is null, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first marks the binding as consumed before any field is touched.
    this.target = null;

    target.titlebarView = null;
    target.businessInformation = null;
    target.businessManager = null;
    target.directlyUnderTheLower = null;
    target.timeLin = null;
    target.startTime = null;
    target.endTime = null;
    target.today = null;
    target.yesterday = null;
    target.thisWeek = null;
    target.thisMonth = null;
    target.custom = null;
    target.rl_salesman = null;
    target.directlyUnderTheLowerRel = null;
    target.line = null;
    target.line2 = null;

    // The anonymous listeners capture the target activity, so detaching them stops a view that
    // outlives the activity from keeping it reachable.
    viewBusinessManager.setOnClickListener(null);
    viewBusinessManager = null;
    viewDirectlyUnderTheLower.setOnClickListener(null);
    viewDirectlyUnderTheLower = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewYesterday.setOnClickListener(null);
    viewYesterday = null;
    viewThisWeek.setOnClickListener(null);
    viewThisWeek = null;
    viewThisMonth.setOnClickListener(null);
    viewThisMonth = null;
    viewCustom.setOnClickListener(null);
    viewCustom = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
