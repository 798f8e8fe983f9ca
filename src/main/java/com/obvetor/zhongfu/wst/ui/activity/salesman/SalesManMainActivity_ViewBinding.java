/*
 * ButterKnife-style binder for SalesManMainActivity. The constructor stores the three tab icons
 * and labels in the activity's fields, and wires debounced clicks on the three tab layouts to the
 * activity's onClick(View). unbind() clears those fields and listeners and may run only once.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;

public class SalesManMainActivity_ViewBinding implements Unbinder {
  public SalesManMainActivity target;

  /**
   * These fields are kept only so unbind() can remove the click listeners. The activity itself
   * gets no field for the tab layouts.
   */
  public View homeLayoutView;

  public View dataLayoutView;

  public View mineLayoutView;

  /**
   * A missing or wrongly typed view makes the lookup throw, so the activity is either fully bound
   * or this constructor fails.
   */
  public SalesManMainActivity_ViewBinding(final SalesManMainActivity target, View source) {
    this.target = target;

    View view;
    target.homeIcon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'homeIcon'", ImageView.class);
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'homeTv'", TextView.class);
    target.dataIcon = Utils.findRequiredViewAsType(source, R.id.data_icon, "field 'dataIcon'", ImageView.class);
    target.dataTv = Utils.findRequiredViewAsType(source, R.id.data_tv, "field 'dataTv'", TextView.class);
    target.mineIcon = Utils.findRequiredViewAsType(source, R.id.mine_icon, "field 'mineIcon'", ImageView.class);
    target.mineTv = Utils.findRequiredViewAsType(source, R.id.mine_tv, "field 'mineTv'", TextView.class);
    // All three layouts forward to the same target.onClick, which picks the tab by view.getId().
    view = Utils.findRequiredView(source, R.id.home_layout, "method 'onClick'");
    homeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_layout, "method 'onClick'");
    dataLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_layout, "method 'onClick'");
    mineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalesManMainActivity target = this.target;
    // The target is nulled before clearing, so a repeated unbind() throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeIcon = null;
    target.homeTv = null;
    target.dataIcon = null;
    target.dataTv = null;
    target.mineIcon = null;
    target.mineTv = null;

    homeLayoutView.setOnClickListener(null);
    homeLayoutView = null;
    dataLayoutView.setOnClickListener(null);
    dataLayoutView = null;
    mineLayoutView.setOnClickListener(null);
    mineLayoutView = null;
  }
}
