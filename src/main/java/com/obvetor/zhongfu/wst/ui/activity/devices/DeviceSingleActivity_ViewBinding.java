/*
 * Binds the activity's annotated view fields to views in the inflated layout, and clears them
 * again. The constructor looks up each view by id and casts it to the field's type, failing if a
 * required view is absent. unbind releases the target and nulls the same nine fields.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class DeviceSingleActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  public DeviceSingleActivity target;

  public DeviceSingleActivity_ViewBinding(DeviceSingleActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or wrongly typed view reports which
    // field failed.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", ConstraintLayout.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.totalNum, "field 'totalNum'", IconFontTextView.class);
    target.inStockNum = Utils.findRequiredViewAsType(source, R.id.inStockNum, "field 'inStockNum'", IconFontTextView.class);
    target.outStockNum = Utils.findRequiredViewAsType(source, R.id.outStockNum, "field 'outStockNum'", IconFontTextView.class);
    target.unbindNum = Utils.findRequiredViewAsType(source, R.id.unbindNum, "field 'unbindNum'", IconFontTextView.class);
    target.bindedNum = Utils.findRequiredViewAsType(source, R.id.bindedNum, "field 'bindedNum'", IconFontTextView.class);
  }

  @Override
  public void unbind() {
    DeviceSingleActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer refers to the activity.
    this.target = null;

    target.titlebarView = null;
    target.refreshLayout = null;
    target.recycler = null;
    target.noDataLin = null;
    target.totalNum = null;
    target.inStockNum = null;
    target.outStockNum = null;
    target.unbindNum = null;
    target.bindedNum = null;
  }
}
