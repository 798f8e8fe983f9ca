/*
 * Connects SalesManActivity's title bar, list and search field to views found under the given root
 * view. It also sends clicks on the search button to the activity's onClick through a debouncing
 * listener. unbind reverses this by clearing the activity's fields and detaching the listener.
 */
package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class SalesManActivity_ViewBinding implements Unbinder {
  public SalesManActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  public View searchView;

  public SalesManActivity_ViewBinding(final SalesManActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, 2131363092, "field 'recycler'", RecyclerView.class);
    target.searchContent = Utils.findRequiredViewAsType(source, 2131363209, "field 'searchContent'", EditText.class);
    // findRequiredView fails at bind time if the layout lacks this view, instead of failing later
    // on a click.
    view = Utils.findRequiredView(source, 2131363208, "method 'onClick'");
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
    SalesManActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titlebarView = null;
    target.recycler = null;
    target.searchContent = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
