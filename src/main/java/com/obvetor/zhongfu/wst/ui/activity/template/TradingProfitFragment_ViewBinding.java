/*
 * Binds the fragment's four views by id from the given root view, and findRequiredViewAsType
 * throws if any view is missing or has the wrong type. unbind sets those fields back to null and
 * drops the target.
 */
package com.obvetor.zhongfu.wst.ui.activity.template;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;

public class TradingProfitFragment_ViewBinding implements Unbinder {
  public TradingProfitFragment target;

  public TradingProfitFragment_ViewBinding(TradingProfitFragment target, View source) {
    this.target = target;

    target.assess = Utils.findRequiredViewAsType(source, R.id.assess, "field 'assess'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
    target.assessRel = Utils.findRequiredViewAsType(source, R.id.assess_rel, "field 'assessRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TradingProfitFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assess = null;
    target.recycler = null;
    target.noDataLin = null;
    target.assessRel = null;
  }
}
