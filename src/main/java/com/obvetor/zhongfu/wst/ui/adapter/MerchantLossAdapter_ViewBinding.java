/*
 * Binds the nine TextViews of a merchant-loss row onto a MerchantLossAdapter, and unbind releases
 * them. Its fields are those of PrePareMerchantLossAdapter_ViewBinding plus lastTranTime and tv1,
 * so a layout given to MerchantLossAdapter must contain all nine ids.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MerchantLossAdapter_ViewBinding implements Unbinder {
    public MerchantLossAdapter target;

    public MerchantLossAdapter_ViewBinding(MerchantLossAdapter target, View source) {
        this.target = target;

        // Every lookup is required. A layout that lacks any of these ids, or holds a non-TextView
        // under one, makes the constructor throw with the field named in the message.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
        target.declineDay = Utils.findRequiredViewAsType(source, R.id.declineDay, "field 'declineDay'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", TextView.class);
        target.directSubordinate = Utils.findRequiredViewAsType(source, R.id.directSubordinate, "field 'directSubordinate'", TextView.class);
        target.affiliatedAgent = Utils.findRequiredViewAsType(source, R.id.affiliatedAgent, "field 'affiliatedAgent'", TextView.class);
        target.affiliatedSalesperson = Utils.findRequiredViewAsType(source, R.id.affiliatedSalesperson, "field 'affiliatedSalesperson'", TextView.class);
        target.lastTranTime = Utils.findRequiredViewAsType(source, R.id.lastTranTime, "field 'lastTranTime'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    }

    @Override
    public void unbind() {
        MerchantLossAdapter target = this.target;
        // target is copied to a local and nulled before the fields are cleared, so calling unbind
        // twice throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
        target.storeName = null;
        target.declineDay = null;
        target.chart = null;
        target.directSubordinate = null;
        target.affiliatedAgent = null;
        target.affiliatedSalesperson = null;
        target.lastTranTime = null;
        target.tv1 = null;
    }
}
