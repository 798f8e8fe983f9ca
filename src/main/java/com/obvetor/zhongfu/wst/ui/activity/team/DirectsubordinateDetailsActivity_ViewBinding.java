/*
 * Connects DirectsubordinateDetailsActivity's annotated fields to views in the given source view
 * and routes taps on the phone and email copy buttons to the activity's onClick. The constructor
 * looks each view up by id and type, and it keeps the two button views in fields. unbind uses
 * those fields to detach the button listeners, and it also nulls every field it set.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class DirectsubordinateDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets this to null, which also marks the
     * binding as cleared.
     */
    public DirectsubordinateDetailsActivity target;

    /**
     * These two fields hold the phone and email copy buttons, kept so unbind can remove their
     * click listeners.
     */
    public View view2131362205;
    public View view2131362204;

    public DirectsubordinateDetailsActivity_ViewBinding(final DirectsubordinateDetailsActivity target, View source) {
        this.target = target;

        View view;
        // With ButterKnife's Utils, a missing view or a view of another type fails at once with an
        // IllegalStateException that names the quoted field.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.team = Utils.findRequiredViewAsType(source, R.id.team, "field 'team'", TextView.class);
        target.agencyName = Utils.findRequiredViewAsType(source, R.id.agency_name, "field 'agencyName'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
        target.accountStatus = Utils.findRequiredViewAsType(source, R.id.account_status, "field 'accountStatus'", TextView.class);
        target.certificationStatus = Utils.findRequiredViewAsType(source, R.id.certification_status, "field 'certificationStatus'", TextView.class);
        target.directSuperior = Utils.findRequiredViewAsType(source, R.id.direct_superior, "field 'directSuperior'", TextView.class);
        target.subordinateAgent = Utils.findRequiredViewAsType(source, R.id.subordinate_agent, "field 'subordinateAgent'", TextView.class);
        target.businessManager = Utils.findRequiredViewAsType(source, R.id.business_manager, "field 'businessManager'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.eventPolicyLin = Utils.findRequiredViewAsType(source, R.id.event_policy_lin, "field 'eventPolicyLin'", LinearLayout.class);
        target.phoneNumberRel = Utils.findRequiredViewAsType(source, R.id.phone_number_rel, "field 'phoneNumberRel'", RelativeLayout.class);
        target.emailRel = Utils.findRequiredViewAsType(source, R.id.email_rel, "field 'emailRel'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.phone_copy_button, "method 'onClick'");
        view2131362205 = view;
        // The debouncing listener drops rapid repeat taps and passes the tapped view to
        // target.onClick, which tells the two buttons apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.email_copy_button, "method 'onClick'");
        view2131362204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DirectsubordinateDetailsActivity target = this.target;
        // A second unbind call fails here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the activity no longer holds the views.
        target.titlebarView = null;
        target.team = null;
        target.agencyName = null;
        target.number = null;
        target.phoneNumber = null;
        target.email = null;
        target.accountStatus = null;
        target.certificationStatus = null;
        target.directSuperior = null;
        target.subordinateAgent = null;
        target.businessManager = null;
        target.recycler = null;
        target.text = null;
        target.eventPolicyLin = null;
        target.phoneNumberRel = null;
        target.emailRel = null;

        // Removes the listeners so the buttons no longer refer to the activity through their
        // callbacks.
        view2131362205.setOnClickListener(null);
        view2131362205 = null;
        view2131362204.setOnClickListener(null);
        view2131362204 = null;
    }
}
