/*
 * Connects SalesManPersonalcenterActivity to its layout. The constructor looks up each required
 * view by id, stores it in the activity's bound fields, and routes clicks on the change-avatar
 * view to the activity's onClick. unbind reverses this by nulling those fields and the click
 * listener, and it may run only once per binding.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class SalesManPersonalcenterActivity_ViewBinding implements Unbinder {
    public SalesManPersonalcenterActivity target;
    public View clickView;

    public SalesManPersonalcenterActivity_ViewBinding(SalesManPersonalcenterActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted string names the field in that error.
        target.titlebarView = Utils.findRequiredViewAsType(view, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.headImg = Utils.findRequiredViewAsType(view, R.id.head_img, "field 'headImg'", ImageView.class);
        target.certificationStatus = Utils.findRequiredViewAsType(view, R.id.certification_status, "field 'certificationStatus'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(view, R.id.phone, "field 'phone'", TextView.class);
        view = Utils.findRequiredView(view, R.id.iv_change_avatar, "method 'onClick'");
        clickView = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SalesManPersonalcenterActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.headImg = null;
        target.certificationStatus = null;
        target.name = null;
        target.phone = null;

        // Removing the listener releases the activity reference that its anonymous class captured.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
