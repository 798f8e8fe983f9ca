/*
 * Butter Knife binding for the adapter's five TextView fields. The constructor looks up each id in
 * the given source view and assigns it to the target. unbind nulls those fields and may run only
 * once per binding.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;

public class SalesManDirectMerchantAdapter_ViewBinding implements Unbinder {
  public SalesManDirectMerchantAdapter target;

  public SalesManDirectMerchantAdapter_ViewBinding(SalesManDirectMerchantAdapter target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, and names the field in the message.
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.accountStatus = Utils.findRequiredViewAsType(source, R.id.accountStatus, "field 'accountStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    SalesManDirectMerchantAdapter target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeName = null;
    target.name = null;
    target.amount = null;
    target.time = null;
    target.accountStatus = null;
  }
}
