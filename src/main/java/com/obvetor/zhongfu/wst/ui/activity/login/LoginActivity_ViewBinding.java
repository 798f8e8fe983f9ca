/*
 * Connects a LoginActivity to its inflated layout through ButterKnife. The constructor looks up
 * each required view in the source hierarchy and stores the typed ones into the activity's fields.
 * Clicks from seven views are routed to the activity's single onClick method through debouncing
 * listeners. Those click views are also kept in this object's own fields so that unbind can later
 * detach their listeners. Calls must go construct, then unbind once; a second unbind throws
 * because target is cleared on the first.
 */
package com.obvetor.zhongfu.wst.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  public LoginActivity target;

  /**
   * Kept only so unbind can clear its click listener; the same holds for the other View fields
   * below.
   */
  public View loginView;

  public View forgotPasswordView;

  public View clearView;

  public View passSeeView;

  public View rememberPasswordView;

  public View registerView;

  public View phoneClearView;

  /**
   * Every lookup is required: ButterKnife throws at binding time if the id is missing or has the
   * wrong type. The description strings name the field or method in that error.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditText.class);
    // The same view both fills passSee and receives clicks, so it is found once untyped and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.pass_see, "field 'passSee' and method 'onClick'");
    target.passSee = Utils.castView(view, R.id.pass_see, "field 'passSee'", ImageView.class);
    passSeeView = view;
    // Debouncing drops rapid repeat clicks. Every listener forwards to the same onClick, which
    // must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remember_password, "field 'rememberPassword' and method 'onClick'");
    target.rememberPassword = Utils.castView(view, R.id.remember_password, "field 'rememberPassword'", ImageView.class);
    rememberPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.passwordRel = Utils.findRequiredViewAsType(source, R.id.pass_rel, "field 'passwordRel'", RelativeLayout.class);
    target.phoneRel = Utils.findRequiredViewAsType(source, R.id.phone_rel, "field 'phoneRel'", RelativeLayout.class);
    // These views have no field on the activity; only their click is bound, so the lookup
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_clear, "method 'onClick'");
    phoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "method 'onClick'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a double unbind: target is nulled right below, so a second call fails fast
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it no longer holds the views.
    target.phone = null;
    target.pass = null;
    target.passSee = null;
    target.clear = null;
    target.rememberPassword = null;
    target.passwordRel = null;
    target.phoneRel = null;

    // Listeners are removed before the views are dropped, so the anonymous listeners, which
    // capture target, stop referencing the activity.
    passSeeView.setOnClickListener(null);
    passSeeView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    rememberPasswordView.setOnClickListener(null);
    rememberPasswordView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    phoneClearView.setOnClickListener(null);
    phoneClearView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
