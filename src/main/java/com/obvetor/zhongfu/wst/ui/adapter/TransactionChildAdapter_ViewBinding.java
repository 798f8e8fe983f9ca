/*
 * Points the seven view fields of TransactionChildAdapter (a LinearLayout, an ImageView and five
 * TextViews) at the views with matching IDs inside a row view, and clears them again.
 * ButterKnife.bind in the adapter's convert finds this class by name and builds it with each row's
 * item view.
 */
package com.obvetor.zhongfu.wst.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;

public class TransactionChildAdapter_ViewBinding implements Unbinder {
    public TransactionChildAdapter target;



    public TransactionChildAdapter_ViewBinding(TransactionChildAdapter target, View source) {
        this.target = target;

        // Each lookup checks the type named in its last argument and throws IllegalStateException
        // if the ID is absent from source or the view has another type.
        target.childLin = Utils.findRequiredViewAsType(source, R.id.childLin, "field 'childLin'", LinearLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
        target.amountToBeCredited = Utils.findRequiredViewAsType(source, R.id.amountToBeCredited, "field 'amountToBeCredited'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.totalFenRun = Utils.findRequiredViewAsType(source, R.id.totalFenRun, "field 'totalFenRun'", TextView.class);
    }

    @Override
    public void unbind() {
        TransactionChildAdapter target = this.target;
        // Throws if the bindings were already cleared, since target is nulled right after this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.childLin = null;
        target.img = null;
        target.storeName = null;
        target.amount = null;
        target.amountToBeCredited = null;
        target.time = null;
        target.totalFenRun = null;
    }
}
