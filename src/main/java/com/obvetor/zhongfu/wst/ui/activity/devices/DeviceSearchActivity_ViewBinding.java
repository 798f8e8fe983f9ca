/*
 * Attaches DeviceSearchActivity's six view fields to views in the source layout, and routes clicks
 * on the scan image and the cancel text to the activity's OnClick. Each click view is looked up
 * once, cast into its field and also kept here, so unbind can remove its listener after clearing
 * the activity's fields. unbind may run once. A second call finds target null and throws
 * IllegalStateException.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeviceSearchActivity_ViewBinding implements Unbinder {
  public DeviceSearchActivity target;

  public View scanCodeView;

  public View cancelView;

  public DeviceSearchActivity_ViewBinding(final DeviceSearchActivity target, View source) {
    this.target = target;

    View view;
    target.editContent = Utils.findRequiredViewAsType(source, 2131362318, "field 'editContent'", EditText.class);
    // The description string names both the field and the method, so a missing view is reported
    // against both.
    view = Utils.findRequiredView(source, 2131363194, "field 'scanCodeImage' and method 'OnClick'");
    // castView checks that the view found above is an ImageView before storing it, so a single
    // lookup serves both the field and the listener.
    target.scanCodeImage = Utils.castView(view, 2131363194, "field 'scanCodeImage'", ImageView.class);
    scanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view to OnClick, which switches on its id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363593, "field 'tv_cancel' and method 'OnClick'");
    target.tv_cancel = Utils.castView(view, 2131363593, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These three views only need a lookup and receive no listener.
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131363100, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, 2131363092, "field 'recycler'", RecyclerView.class);
    target.noDataLin = Utils.findRequiredViewAsType(source, 2131362895, "field 'noDataLin'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DeviceSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContent = null;
    target.scanCodeImage = null;
    target.tv_cancel = null;
    target.refreshLayout = null;
    target.recycler = null;
    target.noDataLin = null;

    // The listeners are detached before the references are dropped, so the views no longer call
    // into the released activity.
    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
