/*
 * Butterknife binder for the direct-merchant details screen. The constructor fills the activity's
 * tab, pager, label, layout and image fields from source. unbind nulls them all once, so the
 * activity does not keep its views after teardown.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import android.view.View;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Butterknife binding of {@link SalesManDirectlyDetailsActivity}: its bound views.
 */
public class SalesManDirectlyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  public SalesManDirectlyDetailsActivity target;

  public SalesManDirectlyDetailsActivity_ViewBinding(final SalesManDirectlyDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is not of the
    // requested class.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.mMyTab = Utils.findRequiredViewAsType(source, R.id.mTab, "field 'mMyTab'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.tv_updateOrAuth = Utils.findRequiredViewAsType(source, R.id.tv_updateOrAuth, "field 'tv_updateOrAuth'", TextView.class);
    target.ly_toIntent = Utils.findRequiredViewAsType(source, R.id.ly_toIntent, "field 'ly_toIntent'", LinearLayout.class);
    target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    target.ly_type = Utils.findRequiredViewAsType(source, R.id.ly_type, "field 'ly_type'", RelativeLayout.class);
    target.ly_toIntentAlipay = Utils.findRequiredViewAsType(source, R.id.ly_toIntentAlipay, "field 'ly_toIntentAlipay'", LinearLayout.class);
    // The lookup uses the id exactly as spelled, imgae_1, although the field is image_1; the two
    // names are independent.
    target.image_1 = Utils.findRequiredViewAsType(source, R.id.imgae_1, "field 'image_1'", ImageView.class);
  }

  @Override
  public void unbind() {
    SalesManDirectlyDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.mMyTab = null;
    target.mViewpager = null;
    target.tv_updateOrAuth = null;
    target.ly_toIntent = null;
    target.tv_remake = null;
    target.ly_type = null;
    target.ly_toIntentAlipay = null;
    target.image_1 = null;
  }
}
