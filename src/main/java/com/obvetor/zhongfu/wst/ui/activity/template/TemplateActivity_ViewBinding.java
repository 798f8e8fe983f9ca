/*
 * Binds TemplateActivity's views from an inflated root and routes see_icon clicks to
 * target.onClick; unbind reverses this. Each required lookup fails when the id is missing or has
 * the wrong type, and its message names the field. unbind works once only, since it nulls target
 * and a second call then throws IllegalStateException.
 */
package com.obvetor.zhongfu.wst.ui.activity.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class TemplateActivity_ViewBinding implements Unbinder {
  public TemplateActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  public View seeIconView;

  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    this.target = target;

    View view;
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.see_icon, "field 'seeIcon' and method 'onClick'");
    target.seeIcon = Utils.castView(view, R.id.see_icon, "field 'seeIcon'", ImageView.class);
    seeIconView = view;
    // The debouncing listener drops a click that arrives immediately after another before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.topRel = Utils.findRequiredViewAsType(source, R.id.top_rel, "field 'topRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails instead of running twice.
    this.target = null;

    target.titlebarView = null;
    target.viewpager = null;
    target.tabLayout = null;
    target.seeIcon = null;
    target.info = null;
    target.topRel = null;

    seeIconView.setOnClickListener(null);
    seeIconView = null;
  }
}
