/*
 * Fills the activity's view fields from a root view and clears them again. The constructor looks
 * up each required view by id and casts it to the field's type. unbind drops the target and nulls
 * every field. A binding can be released only once.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

/**
 * Binds the merchant-details screen's title, tabs, pager and the auth/edit banner.
 */
public class DirectlyDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null is how unbind detects a second call.
     */
    public DirectlyDetailsActivity target;

    public DirectlyDetailsActivity_ViewBinding(final DirectlyDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view's class differs from
        // the field's type. Layout ids and field types must therefore stay in step.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.mMyTab = Utils.findRequiredViewAsType(source, R.id.myTab, "field 'mMyTab'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.ly_toIntent = Utils.findRequiredViewAsType(source, R.id.ly_toIntent, "field 'ly_toIntent'", LinearLayout.class);
        target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
        target.tv_updateOrAuth = Utils.findRequiredViewAsType(source, R.id.tv_updateOrAuth, "field 'tv_updateOrAuth'", TextView.class);
        target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
        target.ly_type = Utils.findRequiredViewAsType(source, R.id.ly_type, "field 'ly_type'", RelativeLayout.class);
        target.ly_toIntentAlipay = Utils.findRequiredViewAsType(source, R.id.ly_toIntentAlipay, "field 'ly_toIntentAlipay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DirectlyDetailsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the views be collected with the layout even while the activity
        // object lives on. The activity must not use them after unbind.
        target.titlebarView = null;
        target.mMyTab = null;
        target.mViewpager = null;
        target.ly_toIntent = null;
        target.tv_remake = null;
        target.tv_updateOrAuth = null;
        target.image_1 = null;
        target.ly_type = null;
        target.ly_toIntentAlipay = null;
    }
}
