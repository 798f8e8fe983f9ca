/*
 * Looks up the salesman detail views in the given root, stores them in the activity's fields, and
 * routes clicks on the call button and the switch to the activity's onClick. unbind may run once:
 * it nulls the fields and removes the listeners, and a second call throws.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import android.view.View;

import androidx.annotation.UiThread;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.RelativeLayout;
import android.widget.TextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

/**
 * Binds the views of SalesmanDetailsActivity and wires its click handler (written in the style of the
 * other screens' generated bindings).
 */
public class SalesmanDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    public SalesmanDetailsActivity target;
    /**
     * Kept so that unbind can remove the listeners it set.
     */
    public View[] clickViews;

    @UiThread
    public SalesmanDetailsActivity_ViewBinding(final SalesmanDetailsActivity target, View source) {
        this.target = target;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.salespersonSName = Utils.findRequiredViewAsType(source, R.id.salesperson_s_name, "field 'salespersonSName'", TextView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
        target.certificationStatus = Utils.findRequiredViewAsType(source, R.id.certification_status, "field 'certificationStatus'", TextView.class);
        target.accountStatus = Utils.findRequiredViewAsType(source, R.id.account_status, "field 'accountStatus'", TextView.class);
        target.numberOfMerchants = Utils.findRequiredViewAsType(source, R.id.numberOfMerchants, "field 'numberOfMerchants'", TextView.class);
        target.rateRel = Utils.findRequiredViewAsType(source, R.id.rate_rel, "field 'rateRel'", RelativeLayout.class);
        // The switch is bound as a field here and is also one of the click sources below.
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        target.phoneNumberRel = Utils.findRequiredViewAsType(source, R.id.phone_number_rel, "field 'phoneNumberRel'", RelativeLayout.class);
        // Both ids get the same handler; the activity's onClick must tell them apart by the view
        // it receives.
        int[] ids = {R.id.phone_call, R.id.switch_button};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A missing id fails here with an exception naming the method, rather than failing
            // later on a null view.
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The listener captures the final constructor parameter, not the field, so it
                    // still reaches the activity after unbind has cleared the field.
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // Calling unbind twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titlebarView = null;
        target.salespersonSName = null;
        target.phoneNumber = null;
        target.certificationStatus = null;
        target.accountStatus = null;
        target.numberOfMerchants = null;
        target.rateRel = null;
        target.switchButton = null;
        target.phoneNumberRel = null;
        target = null;
        // The listeners are cleared last, so these views stop calling into the activity once
        // unbinding is done.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
    }
}
