/*
 * Binds the activity's five view fields to views found in the given source view and releases them
 * again. The constructor requires each id to be present with the stated type. unbind clears the
 * fields and may run only once.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class DeviceRecallChooseAgentActivity_ViewBinding implements Unbinder {
  public DeviceRecallChooseAgentActivity target;

  public DeviceRecallChooseAgentActivity_ViewBinding(DeviceRecallChooseAgentActivity target,
      View source) {
    this.target = target;

    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.recycler = Utils.findRequiredViewAsType(source, 2131363092, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, 2131362895, "field 'noDataLin'", LinearLayout.class);
    target.editContent = Utils.findRequiredViewAsType(source, 2131362318, "field 'editContent'", EditText.class);
    target.ly_search = Utils.findRequiredViewAsType(source, 2131362719, "field 'ly_search'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceRecallChooseAgentActivity target = this.target;
    // A second unbind finds target already null and throws, so clearing can never run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarView = null;
    target.recycler = null;
    target.noDataLin = null;
    target.editContent = null;
    target.ly_search = null;
  }
}
