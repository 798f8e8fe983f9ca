/*
 * Connects ActiveResisterActivity to its layout by looking up the title bar, tab strip and view
 * pager by id and assigning them to its public fields. unbind nulls those fields and may run only
 * once.
 */
package com.obvetor.zhongfu.wst.ui.activity.active;

import android.view.View;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.wst.widget.NoScrollViewPager;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class ActiveResisterActivity_ViewBinding implements Unbinder {
  public ActiveResisterActivity target;

  public ActiveResisterActivity_ViewBinding(ActiveResisterActivity target, View source) {
    this.target = target;

    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.mMyTab = Utils.findRequiredViewAsType(source, 2131362851, "field 'mMyTab'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, 2131363723, "field 'mViewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ActiveResisterActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.mMyTab = null;
    target.mViewpager = null;
  }
}
