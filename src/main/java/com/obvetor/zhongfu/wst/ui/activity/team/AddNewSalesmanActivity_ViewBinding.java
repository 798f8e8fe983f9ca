/*
 * Butter Knife binding for the activity. It assigns the title bar, the two inputs and the getCode
 * text view, and routes clicks on getCode and submit_btn to target.onClick. unbind nulls the
 * fields, detaches both click listeners and may run only once.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class AddNewSalesmanActivity_ViewBinding implements Unbinder {
  public AddNewSalesmanActivity target;

  /**
   * Kept separately from target.getCode so unbind can detach the listener after the target's field
   * is cleared.
   */
  public View getCodeView;

  public View submitView;

  public AddNewSalesmanActivity_ViewBinding(final AddNewSalesmanActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.smsCode, "field 'smsCode'", EditText.class);
    // getCode is both a field and a click source, so it is found once as a plain View and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not send two SMS
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // submit_btn has no field on the target; only its click is bound and the view is kept in
    // submitView.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddNewSalesmanActivity target = this.target;
    // A second unbind call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.phone = null;
    target.smsCode = null;
    target.getCode = null;

    // Removing the listeners stops them from calling onClick on an activity whose fields are now
    // null.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
