/*
 * Connects ActiveCanApplyFragment to its layout by looking up each required view by id and
 * assigning it to the matching public field. The search view also gets a debounced click listener
 * that calls the fragment's onClick. unbind reverses this and may run only once.
 */
package com.obvetor.zhongfu.wst.ui.activity.active;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;

public class ActiveCanApplyFragment_ViewBinding implements Unbinder {
  public ActiveCanApplyFragment target;

  /**
   * The search view is kept here so unbind can remove its click listener after the fragment's own
   * field has been nulled.
   */
  public View searchView;

  public ActiveCanApplyFragment_ViewBinding(final ActiveCanApplyFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.disTime_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.disTime_listView, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_dis_time, "field 'noDataLin'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    // The description string names both the field and the onClick method, and it appears in the
    // exception that is thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveCanApplyFragment target = this.target;
    // A second call to unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
    target.noDataLin = null;
    target.searchEdit = null;
    target.search = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
