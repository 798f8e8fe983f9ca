/*
 * Points the four TextView fields of SalesManPrePareMerchantLossAdapter at the views with matching
 * IDs inside a row view, and clears them again. ButterKnife.bind in the adapter's convert finds
 * this class by name and builds it with each row's item view.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;

public class SalesManPrePareMerchantLossAdapter_ViewBinding implements Unbinder {

    public SalesManPrePareMerchantLossAdapter target;


    public SalesManPrePareMerchantLossAdapter_ViewBinding(SalesManPrePareMerchantLossAdapter target, View source) {
        this.target = target;
        // Throws IllegalStateException if an ID is missing from source or the view is not a
        // TextView.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
        target.declineDay = Utils.findRequiredViewAsType(source, R.id.declineDay, "field 'declineDay'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TextView.class);
    }


    @Override
    public void unbind() {
        SalesManPrePareMerchantLossAdapter target = this.target;
        // A second unbind on the same instance throws here, because target was already nulled by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
        target.storeName = null;
        target.declineDay = null;
        target.chart = null;
    }
}
