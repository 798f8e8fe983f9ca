/*
 * Connects MineFragment's layout to the fragment's view fields and sends its clicks to the
 * fragment's onClick. The constructor finds ten typed views and writes them straight into the
 * target's fields. It then gives each of thirteen clickable views its own debouncing listener.
 * unbind undoes both steps and can run only once, because a second call finds target null and
 * throws.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;

/**
 * Binds the views of MineFragment and forwards its clicks to onClick (written in the style of the
 * other screens' generated bindings).
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment's fields. Setting it to null at the end of unbind is
     * what marks this binding as used up.
     */
    public MineFragment target;
    /**
     * Kept so unbind can detach exactly the listeners the constructor attached; clickViews[i] is
     * the view found for ids[i].
     */
    public View[] clickViews;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException, whose message includes the quoted description,
        // when source has no view with that id or the view has another type. So the layout must
        // contain all ten views before the fragment can bind.
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.headIcon, "field 'headIcon'", ImageView.class);
        target.servicePhone = Utils.findRequiredViewAsType(source, R.id.servicePhone, "field 'servicePhone'", TextView.class);
        target.agencyName = Utils.findRequiredViewAsType(source, R.id.agencyName, "field 'agencyName'", TextView.class);
        target.merchantId = Utils.findRequiredViewAsType(source, R.id.merchantId, "field 'merchantId'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", IconFontTextView.class);
        target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.certificationStatus = Utils.findRequiredViewAsType(source, R.id.certificationStatus, "field 'certificationStatus'", ImageView.class);
        target.newVersinImg = Utils.findRequiredViewAsType(source, R.id.newVersinImg, "field 'newVersinImg'", ImageView.class);
        // Named and numeric ids are treated alike. The loop below stops with an exception at the
        // first id that source does not contain, leaving the later views without listeners.
        int[] ids = {R.id.idCardlayout, R.id.headIconLayout, R.id.name, R.id.bindCard, R.id.checkVersion, R.id.setting, 2131362186, R.id.invitemerchants, R.id.inviteagents, R.id.copy, R.id.bank, R.id.feedback, 2131362351};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // A DebouncingOnClickListener drops a click that arrives while clicks are still
            // disabled after an earlier one, so a quick double tap reaches onClick once. All
            // thirteen views call the same method, so onClick has to tell them apart from the view
            // it is given.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // A second unbind lands here because the first one sets target to null as its last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.headIcon = null;
        target.servicePhone = null;
        target.agencyName = null;
        target.merchantId = null;
        target.amount = null;
        target.versionName = null;
        target.refreshLayout = null;
        target.scrollView = null;
        target.certificationStatus = null;
        target.newVersinImg = null;
        // Removing the listeners also drops their hold on the fragment, which each listener
        // captured through the final constructor parameter.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
        target = null;
    }
}
