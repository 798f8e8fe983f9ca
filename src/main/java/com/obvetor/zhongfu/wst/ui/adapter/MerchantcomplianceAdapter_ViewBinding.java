/*
 * Assigns the six row views of a MerchantcomplianceAdapter by id and clears them in unbind. Its
 * ids and fields are the same as those of EquipmentToStandardAdapter_ViewBinding.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MerchantcomplianceAdapter_ViewBinding implements Unbinder {
    public MerchantcomplianceAdapter target;

    public MerchantcomplianceAdapter_ViewBinding(MerchantcomplianceAdapter target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, when source lacks the id or the view
        // there is not a TextView, so the row layout must define all six ids.
        target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.accountStatus = Utils.findRequiredViewAsType(source, R.id.accountStatus, "field 'accountStatus'", TextView.class);
        target.totalCashBack = Utils.findRequiredViewAsType(source, R.id.totalCashBack, "field 'totalCashBack'", TextView.class);
    }

    @Override
    public void unbind() {
        MerchantcomplianceAdapter target = this.target;
        // A cleared binding cannot be used again: a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.storeName = null;
        target.name = null;
        target.amount = null;
        target.time = null;
        target.accountStatus = null;
        target.totalCashBack = null;
    }
}
