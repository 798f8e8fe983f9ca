/*
 * Wires ForgetPassActivity's layout to its fields and click handler, as ButterKnife's generated
 * binder does. The constructor looks up each required view from source, stores it on the activity,
 * and routes getCode, btnBack and sumbit taps to target.onClick through debouncing listeners. It
 * keeps the three clickable views so that unbind can detach their listeners and clear every field
 * it set.
 */
package com.obvetor.zhongfu.wst.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPassActivity_ViewBinding implements Unbinder {
    public ForgetPassActivity target;
    /**
     * Kept only so unbind can remove their click listeners.
     */
    public View view2131362181;
    public View view2131362459;
    public View view2131362506;

    public ForgetPassActivity_ViewBinding(final ForgetPassActivity target, View source) {
        this.target = target;
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.smsCode = Utils.findRequiredViewAsType(source, R.id.smsCode, "field 'smsCode'", EditText.class);
        target.pass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'pass'", EditText.class);
        // getCode is both a field and a click source, so it is looked up once, cast, and stored in
        // both places.
        View view = Utils.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'onClick'");
        target.getCode = Utils.castView(view, R.id.getCode, "field 'getCode'", TextView.class);
        this.view2131362459 = view;
        // All three listeners are debouncing, so a rapid repeat tap is dropped before it reaches
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        View view1 = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        this.view2131362506 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.sumbit, "method 'onClick'");
        this.view2131362181 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPassActivity target1 = this.target;
        // A second unbind finds target already null and throws.
        if (target1 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target1.phone = null;
        target1.smsCode = null;
        target1.pass = null;
        target1.getCode = null;
        target1.line1 = null;
        target1.line2 = null;
        target1.line3 = null;
        // Removing listeners ends the views' references back to the activity through
        // target.onClick.
        this.view2131362459.setOnClickListener(null);
        this.view2131362459 = null;
        this.view2131362506.setOnClickListener(null);
        this.view2131362506 = null;
        this.view2131362181.setOnClickListener(null);
        this.view2131362181 = null;
    }
}
