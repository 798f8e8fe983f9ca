/*
 * Connects the fragment's view fields to views found by ID in the inflated source view. It routes
 * clicks on approvalStatus, copy_1, copy_2, btn_1 and btn_2 to the fragment's onClick. The
 * constructor must run on a view that holds every listed ID. unbind nulls the fields, removes the
 * listeners, and may be called only once.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;

public class SalseManBasicInformationFragment_ViewBinding implements Unbinder {
    public SalseManBasicInformationFragment target;

    /**
     * The five clickable views are kept here so that unbind can remove their listeners after the
     * fragment's fields are nulled.
     */
    public View approvalStatusView;

    public View copy1View;

    public View copy2View;

    public View btn1View;

    public View btn2View;

    /**
     * Each required lookup fails at once if the ID is missing or the view has the wrong type. The
     * quoted description names the field, and the method too where a click handler is bound.
     */
    public SalseManBasicInformationFragment_ViewBinding(final SalseManBasicInformationFragment target, View source) {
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
        // Clickable views are looked up once with findRequiredView and then cast, so the same View
        // object fills the field, is stored for unbind and receives the listener.
        view = Utils.findRequiredView(source, R.id.approvalStatus, "field 'approvalStatus' and method 'onClick'");
        target.approvalStatus = Utils.castView(view, R.id.approvalStatus, "field 'approvalStatus'", TextView.class);
        approvalStatusView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not, for example,
        // start two income-detail requests or open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.submitTime = Utils.findRequiredViewAsType(source, R.id.submitTime, "field 'submitTime'", TextView.class);
        target.auditTime = Utils.findRequiredViewAsType(source, R.id.auditTime, "field 'auditTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.copy_1, "field 'copy_1' and method 'onClick'");
        target.copy_1 = Utils.castView(view, R.id.copy_1, "field 'copy_1'", TextView.class);
        copy1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_2, "field 'copy_2' and method 'onClick'");
        target.copy_2 = Utils.castView(view, R.id.copy_2, "field 'copy_2'", TextView.class);
        copy2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn_1' and method 'onClick'");
        target.btn_1 = Utils.castView(view, R.id.btn_1, "field 'btn_1'", ImageView.class);
        btn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn_2' and method 'onClick'");
        target.btn_2 = Utils.castView(view, R.id.btn_2, "field 'btn_2'", ImageView.class);
        btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SalseManBasicInformationFragment target = this.target;
        // A second unbind fails here, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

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

        // Removing the listeners stops the views from holding anonymous listeners that refer to
        // the fragment after unbinding.
        approvalStatusView.setOnClickListener(null);
        approvalStatusView = null;
        copy1View.setOnClickListener(null);
        copy1View = null;
        copy2View.setOnClickListener(null);
        copy2View = null;
        btn1View.setOnClickListener(null);
        btn1View = null;
        btn2View.setOnClickListener(null);
        btn2View = null;
    }
}
