/*
 * Connects SalesManSettingActivity to its layout: the constructor finds the views in source by id
 * and assigns them to the activity's annotated fields. It also routes clicks on the switch,
 * change-password, log-out and cancel-account views to target.onClick. Each listener is a
 * DebouncingOnClickListener, so a burst of rapid taps is delivered as a single click. unbind
 * reverses this by clearing the fields and listeners.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.view.View;
import android.widget.LinearLayout;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class SalesManSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null as the already-cleared marker.
   */
  public SalesManSettingActivity target;

  public View switchButtonView;

  public View changePasswordView;

  public View logOutView;

  public View cancelAccountView;

  public SalesManSettingActivity_ViewBinding(final SalesManSettingActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    // The switch is both a bound field and a click source, so it is looked up once and reused for
    // the cast and the listener.
    view = Utils.findRequiredView(source, R.id.switch_button, "field 'switchButton' and method 'onClick'");
    // castView throws if the view with this id is not a SwitchButton, naming the field in the
    // message.
    target.switchButton = Utils.castView(view, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    switchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lin = Utils.findRequiredViewAsType(source, R.id.constel_selector, "field 'lin'", LinearLayout.class);
    // These three views have no field in the activity; only the click routing is set up, and the
    // view is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'onClick'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.log_out, "method 'onClick'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancel_account, "method 'onClick'");
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SalesManSettingActivity target = this.target;
    // A second unbind call throws instead of failing on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.switchButton = null;
    target.lin = null;

    // Removing each listener stops the views, which may outlive the binding, from calling back
    // into the activity.
    switchButtonView.setOnClickListener(null);
    switchButtonView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
  }
}
