/*
 * Connects the seven view fields of EquipmentUpToStandardActivity to views found under source by
 * id and expected type, and unbind sets them back to null so the activity no longer holds the
 * views.
 */
package com.obvetor.zhongfu.wst.ui.activity.income;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class EquipmentUpToStandardActivity_ViewBinding implements Unbinder {
  public EquipmentUpToStandardActivity target;

  public EquipmentUpToStandardActivity_ViewBinding(EquipmentUpToStandardActivity target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the string names the field in
    // the error raised when it does not.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.hasBeenCredited = Utils.findRequiredViewAsType(source, R.id.has_been_credited, "field 'hasBeenCredited'", TextView.class);
    target.pending = Utils.findRequiredViewAsType(source, R.id.pending, "field 'pending'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EquipmentUpToStandardActivity target = this.target;
    // target is cleared before the fields, so a second call to unbind fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.amount = null;
    target.hasBeenCredited = null;
    target.pending = null;
    target.refreshLayout = null;
    target.recycler = null;
    target.noDataLin = null;
  }
}
