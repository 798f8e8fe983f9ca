/*
 * Connects IndividualBusinessesActivity's title bar, fragment container, header image and four
 * step labels to the views with matching ids inside a given root. unbind clears those fields
 * again, so the activity stops holding the views.
 */
package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class IndividualBusinessesActivity_ViewBinding implements Unbinder {
  public IndividualBusinessesActivity target;

  public IndividualBusinessesActivity_ViewBinding(IndividualBusinessesActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the layout must contain all seven views.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.tab_fragment = Utils.findRequiredViewAsType(source, R.id.tab_fragment, "field 'tab_fragment'", FrameLayout.class);
    target.longtitleBg = Utils.findRequiredViewAsType(source, R.id.longtitle_bg, "field 'longtitleBg'", ImageView.class);
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", TextView.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", TextView.class);
    target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'checkBox3'", TextView.class);
    target.checkBox4 = Utils.findRequiredViewAsType(source, R.id.checkBox4, "field 'checkBox4'", TextView.class);
  }

  @Override
  public void unbind() {
    IndividualBusinessesActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.tab_fragment = null;
    target.longtitleBg = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.checkBox4 = null;
  }
}
