/*
 * Binds an ActiveAleryCanApplyFragment to its inflated view. The five view fields are looked up by
 * id and type, and the search text view also sends its clicks to the fragment's onClick. unbind
 * clears the fields, detaches that listener and drops the target, and it may be called only once.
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

public class ActiveAleryCanApplyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws IllegalStateException.
   */
  public ActiveAleryCanApplyFragment target;

  /**
   * Kept so unbind can remove the listener from the same view instance it was set on.
   */
  public View viewSearch;

  public ActiveAleryCanApplyFragment_ViewBinding(final ActiveAleryCanApplyFragment target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    // The search view is found once and used both for its field and for the click binding.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    viewSearch = view;
    // Clicks pass the pressed view to onClick, which checks its id and calls search().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveAleryCanApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycler = null;
    target.noDataLin = null;
    target.searchEdit = null;
    target.search = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
