/*
 * Binds the two views a DirectMerchantFragment uses from its inflated layout, a ConstraintLayout
 * for the empty state and an LRecyclerView, into the fragment's fields, and nulls them again on
 * unbind so the fragment stops holding them.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class DirectMerchantFragment_ViewBinding implements Unbinder {
  public DirectMerchantFragment target;

  public DirectMerchantFragment_ViewBinding(DirectMerchantFragment target, View source) {
    this.target = target;

    target.noDataLin = Utils.findRequiredViewAsType(source, 2131362895, "field 'noDataLin'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363092, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    DirectMerchantFragment target = this.target;
    // A second unbind fails here, because the first call nulls this.target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLin = null;
    target.mRecyclerView = null;
  }
}
