/*
 * Looks up the fragment's assess text, list view and no-data layout by id in the given root view
 * and assigns them to its fields; unbind sets those fields back to null. Calling unbind a second
 * time throws IllegalStateException, because the first call clears target.
 */
package com.obvetor.zhongfu.wst.ui.activity.template;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DevicesUpToStanardFragment_ViewBinding implements Unbinder {
  public DevicesUpToStanardFragment target;

  public DevicesUpToStanardFragment_ViewBinding(DevicesUpToStanardFragment target, View source) {
    this.target = target;

    target.assess = Utils.findRequiredViewAsType(source, R.id.assess, "field 'assess'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DevicesUpToStanardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the second unbind fail.
    this.target = null;

    target.assess = null;
    target.recycler = null;
    target.noDataLin = null;
  }
}
