/*
 * Fills thirteen view fields of XiaoWeiBillingInfoFragment from the inflated layout. Seven of
 * those views also get a click listener that forwards to the fragment's single onViewClicked
 * method, which has to branch on the view it receives. The binder keeps those seven views in its
 * own fields so that unbind can remove their listeners after clearing the fragment's fields.
 * unbind may be called only once.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XiaoWeiBillingInfoFragment_ViewBinding implements Unbinder {
    public XiaoWeiBillingInfoFragment target;

    /**
     * Held only so unbind can detach the click listeners; the fragment gets its own typed
     * references.
     */
    public View lastStepView;
    public View submitView;
    public View bankCardView;
    public View chooseCityView;
    public View openingBranchView;
    public View imageRemarkView;
    public View againPhotoView;

    public XiaoWeiBillingInfoFragment_ViewBinding(XiaoWeiBillingInfoFragment target, View source) {
        this.target = target;

        View view;
        // Looked up with findRequiredView and cast in a separate step because the same view is
        // needed both as a typed field and as a listener target.
        view = Utils.findRequiredView(source, 2131362626, "field 'last_step' and method 'onViewClicked'");
        target.last_step = Utils.castView(view, 2131362626, "field 'last_step'", LinearLayout.class);
        lastStepView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another one it has
        // handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Uses the constructor's target parameter, not this.target, so the listener keeps
                // a reference to the fragment until unbind removes it.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131363345, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, 2131363345, "field 'submit'", LinearLayout.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131361997, "field 'bankCard' and method 'onViewClicked'");
        target.bankCard = Utils.castView(view, 2131361997, "field 'bankCard'", ImageView.class);
        bankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields with no click handling, found and cast in a single call.
        target.cardholder = Utils.findRequiredViewAsType(source, 2131362121, "field 'cardholder'", TextView.class);
        target.account_opening = Utils.findRequiredViewAsType(source, 2131361890, "field 'account_opening'", EditText.class);
        target.depositaryBank = Utils.findRequiredViewAsType(source, 2131362248, "field 'depositaryBank'", TextView.class);
        view = Utils.findRequiredView(source, 2131362159, "field 'choose_city' and method 'onViewClicked'");
        target.choose_city = Utils.castView(view, 2131362159, "field 'choose_city'", TextView.class);
        chooseCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362932, "field 'openingBranch' and method 'onViewClicked'");
        target.openingBranch = Utils.castView(view, 2131362932, "field 'openingBranch'", TextView.class);
        openingBranchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362546, "field 'image_remak' and method 'onViewClicked'");
        target.image_remak = Utils.castView(view, 2131362546, "field 'image_remak'", ImageView.class);
        imageRemarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.phoneBank = Utils.findRequiredViewAsType(source, 2131362977, "field 'phoneBank'", TextView.class);
        view = Utils.findRequiredView(source, 2131361937, "field 'againPhoto_1' and method 'onViewClicked'");
        target.againPhoto_1 = Utils.castView(view, 2131361937, "field 'againPhoto_1'", LinearLayout.class);
        againPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each required lookup throws if its id is missing from the layout or the view type does
        // not match.
        target.accountCityRight1 = Utils.findRequiredViewAsType(source, 2131362547, "field 'accountCityRight1'", ImageView.class);
        target.accountBankRight2 = Utils.findRequiredViewAsType(source, 2131362548, "field 'accountBankRight2'", ImageView.class);
    }

    @Override
    public void unbind() {
        XiaoWeiBillingInfoFragment target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.last_step = null;
        target.submit = null;
        target.bankCard = null;
        target.cardholder = null;
        target.account_opening = null;
        target.depositaryBank = null;
        target.choose_city = null;
        target.openingBranch = null;
        target.image_remak = null;
        target.phoneBank = null;
        target.againPhoto_1 = null;
        target.accountCityRight1 = null;
        target.accountBankRight2 = null;

        // Removing the listeners drops the views' references to the fragment that each listener
        // captured in the constructor.
        lastStepView.setOnClickListener(null);
        lastStepView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        bankCardView.setOnClickListener(null);
        bankCardView = null;
        chooseCityView.setOnClickListener(null);
        chooseCityView = null;
        openingBranchView.setOnClickListener(null);
        openingBranchView = null;
        imageRemarkView.setOnClickListener(null);
        imageRemarkView = null;
        againPhotoView.setOnClickListener(null);
        againPhotoView = null;
    }
}
