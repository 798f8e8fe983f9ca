/*
 * A ButterKnife binder for `AccountCancelActivity`. It assigns the title bar field and attaches a
 * click listener on the `zhuxiao` view that forwards to the activity's `onClick`. `unbind` clears
 * the field and removes that listener.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class AccountCancelActivity_ViewBinding implements Unbinder {
  public AccountCancelActivity target;

  /**
   * The clicked view is kept here, because `unbind` needs it to detach the listener; the activity
   * has no field for it.
   */
  public View cancelView;

  public AccountCancelActivity_ViewBinding(final AccountCancelActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitlebarView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.zhuxiao, "method 'onClick'");
    cancelView = view;
    // `DebouncingOnClickListener` drops extra clicks that arrive in quick succession, so one tap
    // opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountCancelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
