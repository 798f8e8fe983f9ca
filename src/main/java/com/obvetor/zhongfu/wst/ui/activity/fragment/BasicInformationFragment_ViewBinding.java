/*
 * Binds the views of a BasicInformationFragment layout to the fragment's fields and sends clicks
 * on five of those views to the fragment's single onClick. The constructor looks up each view by
 * id in the source view and casts it to the field's type. It also keeps the five clickable views
 * in its own fields, so unbind can detach their listeners after the fragment's fields are nulled.
 * unbind may run only once: it clears target first and throws on a second call.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BasicInformationFragment_ViewBinding implements Unbinder{
    /**
     * Fragment whose fields are filled in; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    public BasicInformationFragment target;
    /**
     * Kept only so unbind can remove this view's click listener. There is one such field for each
     * clickable view, in the order the constructor binds them.
     */
    public View view2131361978;
    public View view2131362206;
    public View view2131362207;
    public View view2131362067;
    public View view2131362068;

    /**
     * Every lookup goes through a required-view helper, so a layout that lacks any of these ids
     * fails here with the quoted field description instead of leaving a null field behind.
     */
    public BasicInformationFragment_ViewBinding(final BasicInformationFragment target, View source) {
        this.target = target;

        View view;
        target.merchantType = Utils.findRequiredViewAsType(source, R.id.merchantType, "field 'merchantType'", TextView.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
        target.fullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'fullName'", TextView.class);
        target.numbering = Utils.findRequiredViewAsType(source, R.id.numbering, "field 'numbering'", TextView.class);
        target.rl_telephone = Utils.findRequiredViewAsType(source, R.id.rl_telephone, "field 'rl_telephone'", RelativeLayout.class);
        target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", TextView.class);
        target.storeType = Utils.findRequiredViewAsType(source, R.id.storeType, "field 'storeType'", TextView.class);
        target.rl_businessNumber = Utils.findRequiredViewAsType(source, R.id.rl_businessNumber, "field 'rl_businessNumber'", RelativeLayout.class);
        target.businessNumber = Utils.findRequiredViewAsType(source, R.id.businessNumber, "field 'businessNumber'", TextView.class);
        target.businessScope = Utils.findRequiredViewAsType(source, R.id.businessScope, "field 'businessScope'", TextView.class);
        target.storeAddress = Utils.findRequiredViewAsType(source, R.id.storeAddress, "field 'storeAddress'", TextView.class);
        // A clickable view is first found as a plain View, so the same reference can be cast into
        // the field, stored for unbind and given a listener. Its description names both the field
        // and the method.
        view = Utils.findRequiredView(source, R.id.approvalStatus, "field 'approvalStatus' and method 'onClick'");
        target.approvalStatus = Utils.castView(view, R.id.approvalStatus, "field 'approvalStatus'", TextView.class);
        view2131361978 = view;
        // The debouncing listener ignores further clicks until a reset posted after the first
        // click has run, so a quick double tap reaches onClick once. All five clickable views
        // forward to the same onClick, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.submitTime = Utils.findRequiredViewAsType(source, R.id.submitTime, "field 'submitTime'", TextView.class);
        target.auditTime = Utils.findRequiredViewAsType(source, R.id.auditTime, "field 'auditTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copy_1, "field 'copy_1' and method 'onClick'");
        target.copy_1 = Utils.castView(view, R.id.copy_1, "field 'copy_1'", TextView.class);
        view2131362206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_2, "field 'copy_2' and method 'onClick'");
        target.copy_2 = Utils.castView(view, R.id.copy_2, "field 'copy_2'", TextView.class);
        view2131362207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn_1' and method 'onClick'");
        target.btn_1 = Utils.castView(view, R.id.btn_1, "field 'btn_1'", ImageView.class);
        view2131362067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn_2' and method 'onClick'");
        target.btn_2 = Utils.castView(view, R.id.btn_2, "field 'btn_2'", ImageView.class);
        view2131362068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local and nulls the field before clearing anything, so a second call
        // finds null and throws.
        BasicInformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field drops the fragment's references to this view hierarchy.
        target.merchantType = null;
        target.storeName = null;
        target.fullName = null;
        target.numbering = null;
        target.rl_telephone = null;
        target.telephone = null;
        target.storeType = null;
        target.rl_businessNumber = null;
        target.businessNumber = null;
        target.businessScope = null;
        target.storeAddress = null;
        target.approvalStatus = null;
        target.submitTime = null;
        target.auditTime = null;
        target.copy_1 = null;
        target.copy_2 = null;
        target.btn_1 = null;
        target.btn_2 = null;

        // Listeners are removed through the stored view references because the fragment's own
        // fields were nulled just above. This releases the anonymous listeners, which each hold
        // the fragment.
        view2131361978.setOnClickListener(null);
        view2131361978 = null;
        view2131362206.setOnClickListener(null);
        view2131362206 = null;
        view2131362207.setOnClickListener(null);
        view2131362207 = null;
        view2131362067.setOnClickListener(null);
        view2131362067 = null;
        view2131362068.setOnClickListener(null);
        view2131362068 = null;
    }
}
