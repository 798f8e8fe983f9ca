/*
 * Binds the title bar, tab strip and view pager of MerchantManagementActivity by id into its
 * fields; each lookup throws if the view is missing or has another type. unbind clears those
 * fields and the stored activity, and throws IllegalStateException if it is called again.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.NoScrollViewPager;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class MerchantManagementActivity_ViewBinding implements Unbinder {
  public MerchantManagementActivity target;

  public MerchantManagementActivity_ViewBinding(MerchantManagementActivity target, View source) {
    this.target = target;

    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.mMyTab = Utils.findRequiredViewAsType(source, R.id.my_tab, "field 'mMyTab'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MerchantManagementActivity target = this.target;
    // A null target means these bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.mMyTab = null;
    target.mViewpager = null;
  }
}
