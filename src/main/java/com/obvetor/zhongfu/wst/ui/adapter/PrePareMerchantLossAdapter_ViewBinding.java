/*
 * Binds the seven TextViews of a declining-turnover row onto a PrePareMerchantLossAdapter, and
 * unbind releases them. ButterKnife.bind inside convert builds one for each row it binds, and
 * convert keeps no reference to it, so these fields stay pointed at the last row bound.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrePareMerchantLossAdapter_ViewBinding implements Unbinder {
    public PrePareMerchantLossAdapter target;

    public PrePareMerchantLossAdapter_ViewBinding(PrePareMerchantLossAdapter target, View source) {
        this.target = target;

        // The lookups are required: the constructor throws, naming the field, if any of the seven
        // ids is missing from source or is not a TextView. chart must be among them for its click
        // listener to be attached in convert.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
        target.declineDay = Utils.findRequiredViewAsType(source, R.id.declineDay, "field 'declineDay'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TextView.class);
        target.directSubordinate = Utils.findRequiredViewAsType(source, R.id.directSubordinate, "field 'directSubordinate'", TextView.class);
        target.affiliatedAgent = Utils.findRequiredViewAsType(source, R.id.affiliatedAgent, "field 'affiliatedAgent'", TextView.class);
        target.affiliatedSalesperson = Utils.findRequiredViewAsType(source, R.id.affiliatedSalesperson, "field 'affiliatedSalesperson'", TextView.class);
    }

    @Override
    public void unbind() {
        PrePareMerchantLossAdapter target = this.target;
        // A repeat call throws here because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
        target.storeName = null;
        target.declineDay = null;
        target.chart = null;
        target.directSubordinate = null;
        target.affiliatedAgent = null;
        target.affiliatedSalesperson = null;
    }
}
