/*
 * A ButterKnife binder for `EventPolicyListActivity`. The constructor finds the title bar, refresh
 * layout, recycler and empty-state layout in the source view and assigns each to the matching
 * activity field. `unbind` clears the same four fields and drops the target reference.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class EventPolicyListActivity_ViewBinding implements Unbinder {
  public EventPolicyListActivity target;

  public EventPolicyListActivity_ViewBinding(EventPolicyListActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails when the binder is
    // built, not later when the field is used.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EventPolicyListActivity target = this.target;
    // A second `unbind` call throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views while the activity object may still be alive.
    target.titlebarView = null;
    target.refreshLayout = null;
    target.recycler = null;
    target.noDataLin = null;
  }
}
