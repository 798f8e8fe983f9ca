/*
 * Looks up the fourteen views of the freeze-detail layout, stores each on the activity, and clears
 * them again on unbind. No click handlers are bound, so unbind only nulls fields. The constructor
 * throws if an id is missing under source or its view has another class. A second unbind throws,
 * because the first clears target.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

/** Binds the detail views of FreezeDetailsActivity, as butterknife's processor writes it. */
public class FreezeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, where null marks the binding as already released.
     */
    public FreezeDetailsActivity target;

    public FreezeDetailsActivity_ViewBinding(FreezeDetailsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at once with the quoted field name if the id is absent or
        // the view has another type.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        // amount is bound as IconFontTextView, so the layout must use that widget here or the type
        // check throws.
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", IconFontTextView.class);
        target.fundsTypeImg = Utils.findRequiredViewAsType(source, R.id.fundsTypeImg, "field 'fundsTypeImg'", ImageView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.status2 = Utils.findRequiredViewAsType(source, R.id.status2, "field 'status2'", TextView.class);
        // The Lin containers are bound alongside their text views, giving the activity the whole
        // row as well as the value inside it.
        target.withdrawalAccountLin = Utils.findRequiredViewAsType(source, R.id.withdrawalAccountLin, "field 'withdrawalAccountLin'", LinearLayout.class);
        target.withdrawalAccount = Utils.findRequiredViewAsType(source, R.id.withdrawalAccount, "field 'withdrawalAccount'", TextView.class);
        target.withdrawalFeeLin = Utils.findRequiredViewAsType(source, R.id.withdrawalFeeLin, "field 'withdrawalFeeLin'", LinearLayout.class);
        target.withdrawalFee = Utils.findRequiredViewAsType(source, R.id.withdrawalFee, "field 'withdrawalFee'", TextView.class);
        target.orderSerialNumber = Utils.findRequiredViewAsType(source, R.id.orderSerialNumber, "field 'orderSerialNumber'", TextView.class);
        target.creationTime = Utils.findRequiredViewAsType(source, R.id.creationTime, "field 'creationTime'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
        target.explanationLin = Utils.findRequiredViewAsType(source, R.id.explanationLin, "field 'explanationLin'", LinearLayout.class);
        target.explanation = Utils.findRequiredViewAsType(source, R.id.explanation, "field 'explanation'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read and clear target before nulling the views, so a repeated call hits the exception
        // below rather than touching a released activity.
        FreezeDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling drops the activity's references to views of a layout that is going away.
        target.titlebarView = null;
        target.amount = null;
        target.fundsTypeImg = null;
        target.status = null;
        target.status2 = null;
        target.withdrawalAccountLin = null;
        target.withdrawalAccount = null;
        target.withdrawalFeeLin = null;
        target.withdrawalFee = null;
        target.orderSerialNumber = null;
        target.creationTime = null;
        target.typeTv = null;
        target.explanationLin = null;
        target.explanation = null;
    }
}
