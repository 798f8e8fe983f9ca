/*
 * Finds the title bar, tab layout and pager of TeamTopDetailsActivity by id and assigns them to
 * its fields, throwing if any is missing or of another type; unbind sets them back to null and
 * throws if called a second time.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.wst.widget.NoScrollViewPager;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class TeamTopDetailsActivity_ViewBinding implements Unbinder {
    public TeamTopDetailsActivity target;

    @UiThread
    public TeamTopDetailsActivity_ViewBinding(TeamTopDetailsActivity target, View source) {
        this.target = target;

        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.mMyTab = Utils.findRequiredViewAsType(source, 2131362851, "field 'mMyTab'", SlidingTabLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(source, 2131363723, "field 'mViewpager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamTopDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call fails the check above.
        this.target = null;

        target.titlebarView = null;
        target.mMyTab = null;
        target.mViewpager = null;
    }
}
