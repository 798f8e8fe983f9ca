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
 * Binds MineUmpayFragment's views and forwards the clicks of the fourteen rows and buttons its
 * {@code @OnClick} names to {@link MineUmpayFragment#onClick(View)}, as butterknife's processor writes it.
 */
public class MineUmpayFragment_ViewBinding implements Unbinder {
    private static final int[] CLICKS = {2131362351, 2131363241, 2131361828, 2131361947, 2131362479, 2131362480,
            2131362889, 2131363234, 2131362580, 2131362581, 2131362203, 2131362186, 2131362704, 2131362950};

    public MineUmpayFragment target;
    public View[] clickViews = new View[CLICKS.length];

    public MineUmpayFragment_ViewBinding(final MineUmpayFragment target, View source) {
        this.target = target;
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
        for (int i = 0; i < CLICKS.length; i++) {
            View view = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
            clickViews[i] = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        MineUmpayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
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
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
    }
}
