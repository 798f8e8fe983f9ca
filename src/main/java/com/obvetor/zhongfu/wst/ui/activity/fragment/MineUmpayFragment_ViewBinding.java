/*
 * Connects MineUmpayFragment's layout to the fragment's fields and sends fourteen clickable views
 * to its onClick. The constructor binds eleven typed views, mouthAmount among them, and then gives
 * each click view a debouncing listener. unbind clears the same fields and listeners and then sets
 * target to null, so a binding can be released only once.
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
 * Binds the views of MineUmpayFragment and forwards its clicks to onClick (written in the style of the
 * other screens' generated bindings).
 */
public class MineUmpayFragment_ViewBinding implements Unbinder {
    /**
     * Set to null as the last step of unbind, which lets the guard in unbind detect a repeated
     * call.
     */
    public MineUmpayFragment target;
    /**
     * Kept so unbind can detach every listener the constructor set; index i matches ids[i].
     */
    public View[] clickViews;

    public MineUmpayFragment_ViewBinding(final MineUmpayFragment target, View source) {
        this.target = target;
        // Each view is found by a numeric id, with scrollView the one exception. A missing id, or
        // a view of another class, throws IllegalStateException and names the field in the
        // message, so binding fails as a whole rather than leaving a field null.
        target.certificationStatus = Utils.findRequiredViewAsType(source, 2131362133, "field 'certificationStatus'", ImageView.class);
        target.agencyName = Utils.findRequiredViewAsType(source, 2131361941, "field 'agencyName'", TextView.class);
        target.merchantId = Utils.findRequiredViewAsType(source, 2131362777, "field 'merchantId'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, 2131361961, "field 'amount'", IconFontTextView.class);
        target.mouthAmount = Utils.findRequiredViewAsType(source, 2131361962, "field 'mouthAmount'", IconFontTextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131363362, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.headIcon = Utils.findRequiredViewAsType(source, 2131362475, "field 'headIcon'", ImageView.class);
        target.servicePhone = Utils.findRequiredViewAsType(source, 2131363233, "field 'servicePhone'", TextView.class);
        target.versionName = Utils.findRequiredViewAsType(source, 2131363697, "field 'versionName'", TextView.class);
        target.newVersinImg = Utils.findRequiredViewAsType(source, 2131362888, "field 'newVersinImg'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // The fourteen views are looked up in this order and bound in the same order, so
        // clickViews keeps the order of this array.
        int[] ids = {2131362351, 2131363241, 2131361828, 2131361947, 2131362479, 2131362480, 2131362889, 2131363234, 2131362580, 2131362581, 2131362203, 2131362186, 2131362704, 2131362950};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // One debouncing listener per view. A tap that arrives before clicks are enabled again
            // is dropped, and every view reports itself to the same onClick.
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
        // A repeated unbind throws here, because the first call ends by setting target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.certificationStatus = null;
        target.agencyName = null;
        target.merchantId = null;
        target.amount = null;
        target.mouthAmount = null;
        target.refreshLayout = null;
        target.headIcon = null;
        target.servicePhone = null;
        target.versionName = null;
        target.newVersinImg = null;
        target.scrollView = null;
        // Clearing the listeners drops the references to the fragment that each listener captured
        // from the constructor parameter.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
        target = null;
    }
}
