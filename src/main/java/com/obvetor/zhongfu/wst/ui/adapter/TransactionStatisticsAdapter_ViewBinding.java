/*
 * Points the seven view fields of TransactionStatisticsAdapter (one ImageView and six TextViews)
 * at the views with matching IDs inside a row view, and clears them again. The adapter's
 * ButterKnife.bind call finds this class by name and builds it with each row's item view,
 * overwriting the fields on every call.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;

public class TransactionStatisticsAdapter_ViewBinding implements Unbinder {
    public TransactionStatisticsAdapter target;



    public TransactionStatisticsAdapter_ViewBinding(TransactionStatisticsAdapter target, View source) {
        this.target = target;

        // Throws IllegalStateException if the ID is missing from source or the found view is not
        // of the requested class.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.progressImg = Utils.findRequiredViewAsType(source, R.id.progressImg, "field 'progressImg'", ImageView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.amountUnit = Utils.findRequiredViewAsType(source, R.id.amountUnit, "field 'amountUnit'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.numUnit = Utils.findRequiredViewAsType(source, R.id.numUnit, "field 'numUnit'", TextView.class);
    }

    @Override
    public void unbind() {
        TransactionStatisticsAdapter target = this.target;
        // A repeated unbind throws here, because the first call nulls target before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.time = null;
        target.progressImg = null;
        target.progress = null;
        target.amount = null;
        target.amountUnit = null;
        target.num = null;
        target.numUnit = null;
    }
}
