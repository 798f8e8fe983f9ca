/*
 * Connects ProfitBillingListActivity to its inflated layout. The constructor looks up each
 * required view by id and stores it in the matching public field, throwing if a view is missing or
 * of the wrong type. It also routes both picker buttons to the activity's onClick. unbind reverses
 * all of this by clearing the fields and listeners, and it can succeed only once per binding.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.ui.base.agent.BaseAgentActivity_ViewBinding;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class ProfitBillingListActivity_ViewBinding extends BaseAgentActivity_ViewBinding {
  public ProfitBillingListActivity target;

  public View datePickerView;

  public View statePickerView;

  public ProfitBillingListActivity_ViewBinding(final ProfitBillingListActivity target,
      View source) {
    // The base class binds its own views first, before this constructor fills in the activity's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_billing_state = Utils.findRequiredViewAsType(source, R.id.tv_billing_state, "field 'tv_billing_state'", TextView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'noDataView'", LinearLayout.class);
    target.llBillingState = Utils.findRequiredViewAsType(source, R.id.ll_billing_state, "field 'llBillingState'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_date_picker, "method 'onClick'");
    datePickerView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_state_picker, "method 'onClick'");
    statePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfitBillingListActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.tv_date = null;
    target.tv_billing_state = null;
    target.noDataView = null;
    target.llBillingState = null;

    // Listeners are removed so the released views no longer hold references back to the activity.
    datePickerView.setOnClickListener(null);
    datePickerView = null;
    statePickerView.setOnClickListener(null);
    statePickerView = null;

    // The base class unbinds last, after this class has cleared its own references.
    super.unbind();
  }
}
