/*
 * ButterKnife binding for MyAgreementActivity. The constructor fills the title bar, list and
 * empty-state fields from source, and unbind sets them back to null.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class MyAgreementActivity_ViewBinding implements Unbinder {
  public MyAgreementActivity activity;

  public MyAgreementActivity_ViewBinding(MyAgreementActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the view is absent from source or has a different type.
    activity.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    activity.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    activity.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyAgreementActivity activity = this.activity;
    // The first unbind nulls this.activity, so calling it a second time throws here.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.titlebarView = null;
    activity.recycler = null;
    activity.noDataLin = null;
  }
}
