/*
 * Points the six TextView fields of SalesManMerchantLossAdapter at the views with matching IDs
 * inside one row view, and clears them again. ButterKnife.bind in the adapter's convert finds this
 * class by the adapter's name and builds it with the row's item view, so each call overwrites the
 * fields with that row's views.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;

public class SalesManMerchantLossAdapter_ViewBinding implements Unbinder {

    public SalesManMerchantLossAdapter target;


    public SalesManMerchantLossAdapter_ViewBinding(SalesManMerchantLossAdapter target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException if the ID is not found under source
        // or the view is not a TextView; the quoted field name only appears in that message.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
        target.declineDay = Utils.findRequiredViewAsType(source, R.id.declineDay, "field 'declineDay'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TextView.class);
        target.lastTranTime = Utils.findRequiredViewAsType(source, R.id.lastTranTime, "field 'lastTranTime'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    }


    @Override
    public void unbind() {
        SalesManMerchantLossAdapter target = this.target;
        // Works once per instance: target is nulled right after this check, so a second call
        // throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
        target.storeName = null;
        target.declineDay = null;
        target.chart = null;
        target.lastTranTime = null;
        target.tv1 = null;
    }
}
