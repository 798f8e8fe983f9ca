/*
 * Binds MainStoreActivity's views. It looks up the title bar, list and search field by id and
 * assigns them to the activity's fields. It also routes clicks on the search button, through a
 * debouncing listener, to the activity's onClick. unbind reverses all of this.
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

public class MainStoreActivity_ViewBinding implements Unbinder {
  private MainStoreActivity target;

  /**
   * The search button is kept here so that unbind can remove its click listener.
   */
  private View searchButton;

  public MainStoreActivity_ViewBinding(final MainStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, 2131363092, "field 'recycler'", RecyclerView.class);
    target.searchContent = Utils.findRequiredViewAsType(source, 2131363209, "field 'searchContent'", EditText.class);
    view = Utils.findRequiredView(source, 2131363208, "method 'onClick'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainStoreActivity target = this.target;
    // The first unbind sets target to null, so a second unbind call throws here instead of
    // clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.recycler = null;
    target.searchContent = null;

    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
