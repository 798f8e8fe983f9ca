/*
 * Points the five TextView fields of SalesmanStatisticsAdapter at the views with matching IDs
 * inside a row view, and clears them again. The adapter's ButterKnife.bind call finds this class
 * by name and builds it with each row's item view, overwriting the fields every time.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;

public class SalesmanStatisticsAdapter_ViewBinding implements Unbinder {
    public SalesmanStatisticsAdapter target;



    public SalesmanStatisticsAdapter_ViewBinding(SalesmanStatisticsAdapter target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the ID is not under source or the view is
        // not a TextView.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.devices = Utils.findRequiredViewAsType(source, R.id.devices, "field 'devices'", TextView.class);
        target.store = Utils.findRequiredViewAsType(source, R.id.store, "field 'store'", TextView.class);

    }

    @Override
    public void unbind() {
        SalesmanStatisticsAdapter target = this.target;
        // Guards against a second unbind: target is nulled only after this check, so repeating the
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.time = null;
        target.amount = null;
        target.num = null;
        target.devices = null;
        target.store = null;
    }
}
