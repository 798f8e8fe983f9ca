/*
 * Binds SalesManBusinessFragment's refresh layout, list and empty-state view by id under source,
 * throwing if any is absent or of another type. None of them gets a listener here, since the
 * fragment wires its own. unbind nulls the three fields and clears target, so a second call throws
 * IllegalStateException.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;

public class SalesManBusinessFragment_ViewBinding implements Unbinder {
  public SalesManBusinessFragment target;

  public SalesManBusinessFragment_ViewBinding(SalesManBusinessFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SalesManBusinessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
    target.noDataLin = null;
  }
}
