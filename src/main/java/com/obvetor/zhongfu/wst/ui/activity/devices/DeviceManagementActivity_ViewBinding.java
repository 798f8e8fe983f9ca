/*
 * Binds DeviceManagementActivity's four view fields to their layout ids and forwards debounced
 * clicks on the search_tv view to the activity's OnClick. unbind clears those fields and detaches
 * that listener, and it throws if called a second time.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class DeviceManagementActivity_ViewBinding implements Unbinder {
  public DeviceManagementActivity target;

  /**
   * The search view has no field on the activity, so this is the only reference to it; unbind uses
   * it to remove the listener.
   */
  public View onClickView;

  public DeviceManagementActivity_ViewBinding(final DeviceManagementActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noData_lin, "field 'noDataLin'", ConstraintLayout.class);
    // The description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'OnClick'");
    onClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceManagementActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a repeated unbind hits the IllegalStateException above.
    this.target = null;

    target.titlebarView = null;
    target.refreshLayout = null;
    target.recycler = null;
    target.noDataLin = null;

    onClickView.setOnClickListener(null);
    onClickView = null;
  }
}
