/*
 * Binds the fragment's three view fields to the views found by id in the source view, and unbind
 * sets them back to null.
 */
package com.obvetor.zhongfu.wst.ui.activity.template;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UpToStandardFragment_ViewBinding implements Unbinder {
  public UpToStandardFragment target;

  public UpToStandardFragment_ViewBinding(UpToStandardFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or of the wrong
    // type.
    target.assess = Utils.findRequiredViewAsType(source, 2131361983, "field 'assess'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, 2131363092, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, 2131362895, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UpToStandardFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assess = null;
    target.recycler = null;
    target.noDataLin = null;
  }
}
