/*
 * Connects TransactionScreeningActivity's fields to its layout views, routes clicks on six views
 * to the activity's onClick(View), and undoes this in unbind. Each view that both fills a field
 * and takes clicks is looked up once with findRequiredView and cast to its field type. It is also
 * kept in a View field of this binding so unbind can detach its listener. Every listener passes
 * the clicked view, so onClick tells them apart by getId.
 */
package com.obvetor.zhongfu.wst.ui.activity.income;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class TransactionScreeningActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null to mark the binding as cleared.
     */
    public TransactionScreeningActivity target;

    /**
     * These view fields are held only so unbind can remove their listeners. btn5View and btn6View
     * are the statistics-type checkboxes.
     */
    public View btn5View;
    public View btn6View;
    public View timeView;
    public View resetView;
    public View commitView;
    public View policySelectView;

    public TransactionScreeningActivity_ViewBinding(final TransactionScreeningActivity target,
                                                    View source) {
        this.target = target;

        View view;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.orderSerialNumber = Utils.findRequiredViewAsType(source, 2131362940, "field 'orderSerialNumber'", EditText.class);
        target.editFullname = Utils.findRequiredViewAsType(source, 2131362319, "field 'editFullname'", EditText.class);
        // The payment-type boxes btn1 to btn4 get no click listener here. The activity handles
        // their state through the check listeners set in bindCheckListeners.
        target.btn1 = Utils.findRequiredViewAsType(source, 2131362045, "field 'btn1'", CheckBox.class);
        target.btn2 = Utils.findRequiredViewAsType(source, 2131362054, "field 'btn2'", CheckBox.class);
        target.btn3 = Utils.findRequiredViewAsType(source, 2131362055, "field 'btn3'", CheckBox.class);
        target.btn4 = Utils.findRequiredViewAsType(source, 2131362056, "field 'btn4'", CheckBox.class);
        // One lookup serves both the field and the click binding. castView throws if the view is
        // not a CheckBox, naming btn5 in the message.
        view = Utils.findRequiredView(source, 2131362057, "field 'btn5' and method 'onClick'");
        target.btn5 = Utils.castView(view, 2131362057, "field 'btn5'", CheckBox.class);
        btn5View = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so one tap on the box changes statisticsType once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362058, "field 'btn6' and method 'onClick'");
        target.btn6 = Utils.castView(view, 2131362058, "field 'btn6'", CheckBox.class);
        btn6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.eventPolicy = Utils.findRequiredViewAsType(source, 2131362351, "field 'eventPolicy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
        target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131363118, "field 'reset' and method 'onClick'");
        target.reset = Utils.castView(view, 2131363118, "field 'reset'", TextView.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362178, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, 2131362178, "field 'commit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_7 = Utils.findRequiredViewAsType(source, 2131363574, "field 'tv_7'", TextView.class);
        // The policy row has no field in the activity; only its click is wired. Its id is the case
        // in onClick that starts EventPolicyScreeningActivity.
        view = Utils.findRequiredView(source, 2131363155, "method 'onClick'");
        policySelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TransactionScreeningActivity target = this.target;
        // Calling unbind a second time throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.orderSerialNumber = null;
        target.editFullname = null;
        target.btn1 = null;
        target.btn2 = null;
        target.btn3 = null;
        target.btn4 = null;
        target.btn5 = null;
        target.btn6 = null;
        target.eventPolicy = null;
        target.time = null;
        target.reset = null;
        target.commit = null;
        target.tv_7 = null;

        // Each listener references target, so detaching them stops these views from keeping the
        // activity reachable after unbind.
        btn5View.setOnClickListener(null);
        btn5View = null;
        btn6View.setOnClickListener(null);
        btn6View = null;
        timeView.setOnClickListener(null);
        timeView = null;
        resetView.setOnClickListener(null);
        resetView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        policySelectView.setOnClickListener(null);
        policySelectView = null;
    }
}
