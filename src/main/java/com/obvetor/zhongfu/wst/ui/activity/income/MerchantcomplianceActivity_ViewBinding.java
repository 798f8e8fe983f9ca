/*
 * Connects the seven view fields of MerchantcomplianceActivity to views found under source by id
 * and expected type, and unbind sets them back to null so the activity no longer holds the views.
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

public class MerchantcomplianceActivity_ViewBinding implements Unbinder {
  public MerchantcomplianceActivity target;

  public MerchantcomplianceActivity_ViewBinding(MerchantcomplianceActivity target, View source) {
    this.target = target;

    // Each view is required and must have the given type; the string names the field in the error
    // raised when a lookup fails.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.hasBeenCredited = Utils.findRequiredViewAsType(source, R.id.has_been_credited, "field 'hasBeenCredited'", TextView.class);
    target.pending = Utils.findRequiredViewAsType(source, R.id.pending, "field 'pending'", TextView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MerchantcomplianceActivity target = this.target;
    // target is set to null before the fields are cleared, so calling unbind a second time fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.amount = null;
    target.hasBeenCredited = null;
    target.pending = null;
    target.noDataLin = null;
    target.refreshLayout = null;
    target.recycler = null;
  }
}
