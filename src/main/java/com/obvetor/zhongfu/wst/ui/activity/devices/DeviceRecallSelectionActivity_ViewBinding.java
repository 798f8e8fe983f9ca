/*
 * Connects DeviceRecallSelectionActivity to its layout. Four view fields are filled from the
 * source view, and two more views get click listeners that forward to the activity's onClick.
 * Those two click views are kept in fields here so unbind can detach their listeners. unbind also
 * clears the four activity fields and throws IllegalStateException on a second call.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class DeviceRecallSelectionActivity_ViewBinding implements Unbinder {
  public DeviceRecallSelectionActivity target;

  /**
   * Kept only so unbind can remove its listener. The activity has no field for this view.
   */
  public View cancelView;

  public View recallView;

  public DeviceRecallSelectionActivity_ViewBinding(final DeviceRecallSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, 2131363092, "field 'recycler'", RecyclerView.class);
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.tv_TotalNum = Utils.findRequiredViewAsType(source, 2131363580, "field 'tv_TotalNum'", TextView.class);
    target.tv_nameCode = Utils.findRequiredViewAsType(source, 2131363628, "field 'tv_nameCode'", TextView.class);
    view = Utils.findRequiredView(source, 2131363164, "method 'onClick'");
    cancelView = view;
    // DebouncingOnClickListener filters repeat clicks arriving in quick succession before calling
    // doClick, which passes the view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131362070, "method 'onClick'");
    recallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceRecallSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.titlebarView = null;
    target.tv_TotalNum = null;
    target.tv_nameCode = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    recallView.setOnClickListener(null);
    recallView = null;
  }
}
