/*
 * Fills the filter activity's fields from a root view and sends taps on six views to the
 * activity's one onClick. The constructor first assigns eighteen CheckBox options, two text
 * fields, labels and rows by required lookup. It then looks up the reset and commit buttons and
 * four rows again to attach debounced listeners, keeping those views in its own fields. unbind
 * nulls the activity's fields, then detaches each listener through the kept views. A binding can
 * be released only once.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

/**
 * Binds the filter screen's views and routes the option rows' and buttons' taps to onClick.
 */
public class MerchantManagementScreeningActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the binding as already
     * released.
     */
    public MerchantManagementScreeningActivity target;

    /**
     * Views that carry click listeners. They are held here, not on the activity, so unbind can
     * still reach them after the activity's fields are nulled.
     */
    public View resetView;
    public View commitView;
    public View rlSubmitdateView;
    public View rlAuditdateView;
    public View rlPolicyView;
    public View rlManagerView;

    public MerchantManagementScreeningActivity_ViewBinding(final MerchantManagementScreeningActivity target, View source) {
        this.target = target;

        // Reused for each listener lookup in turn; only the per-view fields below keep the
        // references.
        View view;
        // Each lookup throws if the id is missing or the view is not of the stated class. For
        // example, if btn1 became a RadioButton in the layout, binding would fail at once, because
        // a RadioButton is not a CheckBox.
        target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", CheckBox.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", CheckBox.class);
        target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", CheckBox.class);
        target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn4, "field 'btn4'", CheckBox.class);
        target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn5, "field 'btn5'", CheckBox.class);
        target.btn6 = Utils.findRequiredViewAsType(source, R.id.btn6, "field 'btn6'", CheckBox.class);
        target.btn7 = Utils.findRequiredViewAsType(source, R.id.btn7, "field 'btn7'", CheckBox.class);
        // btn7_1 is its own field between btn7 and btn8. Every CheckBox is bound on its own, and
        // nothing here links one option to another.
        target.btn7_1 = Utils.findRequiredViewAsType(source, R.id.btn7_1, "field 'btn7_1'", CheckBox.class);
        target.btn8 = Utils.findRequiredViewAsType(source, R.id.btn8, "field 'btn8'", CheckBox.class);
        target.btn9 = Utils.findRequiredViewAsType(source, R.id.btn9, "field 'btn9'", CheckBox.class);
        target.btn10 = Utils.findRequiredViewAsType(source, R.id.btn10, "field 'btn10'", CheckBox.class);
        target.btn11 = Utils.findRequiredViewAsType(source, R.id.btn11, "field 'btn11'", CheckBox.class);
        target.btn12 = Utils.findRequiredViewAsType(source, R.id.btn12, "field 'btn12'", CheckBox.class);
        target.btn13 = Utils.findRequiredViewAsType(source, R.id.btn13, "field 'btn13'", CheckBox.class);
        target.btn14 = Utils.findRequiredViewAsType(source, R.id.btn14, "field 'btn14'", CheckBox.class);
        target.btn15 = Utils.findRequiredViewAsType(source, R.id.btn15, "field 'btn15'", CheckBox.class);
        target.btn16 = Utils.findRequiredViewAsType(source, R.id.btn16, "field 'btn16'", CheckBox.class);
        target.btn17 = Utils.findRequiredViewAsType(source, R.id.btn17, "field 'btn17'", CheckBox.class);
        // reset and commit are bound twice: here as TextView fields on the activity, and below as
        // plain views for the click listeners.
        target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
        target.editFullname = Utils.findRequiredViewAsType(source, R.id.edit_fullname, "field 'editFullname'", EditText.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.tv_submitdate = Utils.findRequiredViewAsType(source, R.id.tv_submitdate, "field 'tv_submitdate'", TextView.class);
        // Each row is bound as a RelativeLayout field here and looked up again below to receive a
        // listener.
        target.rl_submitdate = Utils.findRequiredViewAsType(source, R.id.rl_submitdate, "field 'rl_submitdate'", RelativeLayout.class);
        target.tv_auditdate = Utils.findRequiredViewAsType(source, R.id.tv_auditdate, "field 'tv_auditdate'", TextView.class);
        target.rl_auditdate = Utils.findRequiredViewAsType(source, R.id.rl_auditdate, "field 'rl_auditdate'", RelativeLayout.class);
        target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
        target.rl_policy = Utils.findRequiredViewAsType(source, R.id.rl_policy, "field 'rl_policy'", RelativeLayout.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
        target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        // tvManager is bound to R.id.id_06e7, so renaming that id in the layout means changing
        // this lookup as well.
        target.tvManager = Utils.findRequiredViewAsType(source, R.id.id_06e7, "field 'tvManager'", TextView.class);
        target.rl_manager = Utils.findRequiredViewAsType(source, R.id.rl_manager, "field 'rl_manager'", RelativeLayout.class);
        // Each tappable row and button goes to the one onClick, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
        resetView = view;
        // DebouncingOnClickListener suppresses a second tap that follows one immediately, so a
        // fast double tap on reset or commit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target here is the final constructor parameter, so this listener keeps calling
                // the same activity even after this.target is nulled. Only unbind removing the
                // listener ends that.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The submit-date and audit-date rows get listeners, while their tv_submitdate and
        // tv_auditdate labels do not.
        view = Utils.findRequiredView(source, R.id.rl_submitdate, "method 'onClick'");
        rlSubmitdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_auditdate, "method 'onClick'");
        rlAuditdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The policy and manager rows route to onClick too. The tvPolicy and tvManager labels
        // inside them have no listener of their own.
        view = Utils.findRequiredView(source, R.id.rl_policy, "method 'onClick'");
        rlPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_manager, "method 'onClick'");
        rlManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MerchantManagementScreeningActivity target = this.target;
        // A second unbind throws rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be collected with the layout; the activity must not
        // touch these fields after unbind.
        target.btn1 = null;
        target.btn2 = null;
        target.btn3 = null;
        target.btn4 = null;
        target.btn5 = null;
        target.btn6 = null;
        target.btn7 = null;
        target.btn7_1 = null;
        target.btn8 = null;
        target.btn9 = null;
        target.btn10 = null;
        target.btn11 = null;
        target.btn12 = null;
        target.btn13 = null;
        target.btn14 = null;
        target.btn15 = null;
        target.btn16 = null;
        target.btn17 = null;
        target.reset = null;
        target.commit = null;
        target.editFullname = null;
        target.editName = null;
        target.tv_submitdate = null;
        target.rl_submitdate = null;
        target.tv_auditdate = null;
        target.rl_auditdate = null;
        target.tvPolicy = null;
        target.rl_policy = null;
        target.line = null;
        target.tv_6 = null;
        target.titlebarView = null;
        target.tvManager = null;
        target.rl_manager = null;

        // Removing each listener drops the view's reference to the anonymous listener, and through
        // it to the activity. The view field is then nulled as well.
        resetView.setOnClickListener(null);
        resetView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        rlSubmitdateView.setOnClickListener(null);
        rlSubmitdateView = null;
        rlAuditdateView.setOnClickListener(null);
        rlAuditdateView = null;
        rlPolicyView.setOnClickListener(null);
        rlPolicyView = null;
        rlManagerView.setOnClickListener(null);
        rlManagerView = null;
    }
}
