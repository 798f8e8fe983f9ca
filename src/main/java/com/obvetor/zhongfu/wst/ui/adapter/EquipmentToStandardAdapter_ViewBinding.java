/*
 * Looks up the six views of one row by id and stores them on an EquipmentToStandardAdapter, and
 * unbind clears them again. ButterKnife.bind in convert builds one of these for each row it binds.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EquipmentToStandardAdapter_ViewBinding implements Unbinder {
    public EquipmentToStandardAdapter target;

    public EquipmentToStandardAdapter_ViewBinding(EquipmentToStandardAdapter target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, with the quoted field name in its message, if the id is
        // absent from source or the view is not a TextView.
        target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.accountStatus = Utils.findRequiredViewAsType(source, R.id.accountStatus, "field 'accountStatus'", TextView.class);
        target.totalCashBack = Utils.findRequiredViewAsType(source, R.id.totalCashBack, "field 'totalCashBack'", TextView.class);
    }

    @Override
    public void unbind() {
        EquipmentToStandardAdapter target = this.target;
        // A binding can be cleared only once: target is nulled before the fields, so a repeat call
        // throws here.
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
