/*
 * Connects UpdataIncomeingActivity's title bar, fragment container, four tab labels and
 * rejection-reason text to views found under the given root view. No listeners are attached here.
 * unbind clears those seven fields again.
 */
package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class UpdataIncomeingActivity_ViewBinding implements Unbinder {
  public UpdataIncomeingActivity target;

  public UpdataIncomeingActivity_ViewBinding(UpdataIncomeingActivity target, View source) {
    this.target = target;

    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    // This container id is the same one switchTab passes when adding fragments, so the fragments
    // appear inside this view.
    target.tab_fragment = Utils.findRequiredViewAsType(source, 2131363368, "field 'tab_fragment'", FrameLayout.class);
    target.checkBox1 = Utils.findRequiredViewAsType(source, 2131363545, "field 'checkBox1'", TextView.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, 2131363547, "field 'checkBox2'", TextView.class);
    target.checkBox3 = Utils.findRequiredViewAsType(source, 2131363549, "field 'checkBox3'", TextView.class);
    target.checkBox4 = Utils.findRequiredViewAsType(source, 2131363551, "field 'checkBox4'", TextView.class);
    target.remake = Utils.findRequiredViewAsType(source, 2131363108, "field 'remake'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdataIncomeingActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields after unbind means any later use of these views by the activity fails
    // immediately rather than acting on detached views.
    target.titlebarView = null;
    target.tab_fragment = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.checkBox4 = null;
    target.remake = null;
  }
}
