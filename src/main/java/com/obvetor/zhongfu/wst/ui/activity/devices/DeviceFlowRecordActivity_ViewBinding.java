/*
 * Binds four views of a DeviceFlowRecordActivity, looking each up by id in the source view and
 * assigning it to the matching public field. ButterKnife's findRequiredViewAsType throws if a view
 * is missing or has the wrong type. unbind nulls those fields and the target.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class DeviceFlowRecordActivity_ViewBinding implements Unbinder {
  public DeviceFlowRecordActivity target;

  public DeviceFlowRecordActivity_ViewBinding(DeviceFlowRecordActivity target, View source) {
    this.target = target;

    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DeviceFlowRecordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.refreshLayout = null;
    target.recycler = null;
    target.noDataLin = null;
  }
}
