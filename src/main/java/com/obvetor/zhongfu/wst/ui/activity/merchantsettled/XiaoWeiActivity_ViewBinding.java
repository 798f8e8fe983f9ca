/*
 * Fills the five view fields of a XiaoWeiActivity from a view tree and clears them again. The
 * constructor finds each view by id with Utils.findRequiredViewAsType, which also casts it to the
 * field's type. unbind sets the fields and the stored target to null.
 */
package com.obvetor.zhongfu.wst.ui.activity.merchantsettled;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class XiaoWeiActivity_ViewBinding implements Unbinder {
  public XiaoWeiActivity target;

  public XiaoWeiActivity_ViewBinding(XiaoWeiActivity target, View source) {
    this.target = target;

    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.tab_fragment = Utils.findRequiredViewAsType(source, R.id.tab_fragment, "field 'tab_fragment'", FrameLayout.class);
    target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", TextView.class);
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", TextView.class);
    target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'checkBox3'", TextView.class);
  }

  @Override
  public void unbind() {
    XiaoWeiActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.tab_fragment = null;
    target.checkBox1 = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
  }
}
