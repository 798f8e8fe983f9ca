/*
 * The constructor binds each filter view into the target's fields and attaches one debouncing
 * listener per clickable id. Every listener calls the target's onClick, which tells the views
 * apart by id. unbind reverses both steps and may run only once. It must come after the
 * constructor, since it reads the clickViews array built there.
 */
package com.obvetor.zhongfu.wst.ui.activity.devices;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

/**
 * Butterknife binding of {@link DeviceSingleScreeningActivity}: its filter views and the clicks
 * that go to its onClick.
 */
public class DeviceSingleScreeningActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind finds it null and throws.
   */
  public DeviceSingleScreeningActivity target;

  /**
   * Kept so unbind can remove the listeners set here; it is in the same order as clickIds.
   */
  public View[] clickViews;

  public DeviceSingleScreeningActivity_ViewBinding(final DeviceSingleScreeningActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type. The quoted text names the
    // field in that error.
    target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
    target.stockStatusAll = Utils.findRequiredViewAsType(source, R.id.stockStatusAll, "field 'stockStatusAll'", RadioButton.class);
    target.stockStatusYes = Utils.findRequiredViewAsType(source, R.id.stockStatusYes, "field 'stockStatusYes'", RadioButton.class);
    target.stockStatusNo = Utils.findRequiredViewAsType(source, R.id.stockStatusNo, "field 'stockStatusNo'", RadioButton.class);
    target.rg_1 = Utils.findRequiredViewAsType(source, R.id.stockStatusGroup, "field 'rg_1'", RadioGroup.class);
    target.bindStatusAll = Utils.findRequiredViewAsType(source, R.id.bindStatusAll, "field 'bindStatusAll'", RadioButton.class);
    target.bindStatusYes = Utils.findRequiredViewAsType(source, R.id.bindStatusYes, "field 'bindStatusYes'", RadioButton.class);
    target.bindStatusNo = Utils.findRequiredViewAsType(source, R.id.bindStatusNo, "field 'bindStatusNo'", RadioButton.class);
    target.rg_2 = Utils.findRequiredViewAsType(source, R.id.bindStatusGroup, "field 'rg_2'", RadioGroup.class);
    target.tv_CreateTime = Utils.findRequiredViewAsType(source, R.id.tv_CreateTime, "field 'tv_CreateTime'", TextView.class);
    target.tv_BindTime = Utils.findRequiredViewAsType(source, R.id.tv_BindTime, "field 'tv_BindTime'", TextView.class);
    target.tv_subordinate = Utils.findRequiredViewAsType(source, R.id.tv_subordinate, "field 'tv_subordinate'", TextView.class);
    target.editmerchantId = Utils.findRequiredViewAsType(source, R.id.editmerchantId, "field 'editmerchantId'", EditText.class);
    target.editstartDeviceSn = Utils.findRequiredViewAsType(source, R.id.editstartDeviceSn, "field 'editstartDeviceSn'", EditText.class);
    target.editendDeviceSn = Utils.findRequiredViewAsType(source, R.id.editendDeviceSn, "field 'editendDeviceSn'", EditText.class);
    target.editstartQrSn = Utils.findRequiredViewAsType(source, R.id.editstartQrSn, "field 'editstartQrSn'", EditText.class);
    target.editendQrSn = Utils.findRequiredViewAsType(source, R.id.editendQrSn, "field 'editendQrSn'", EditText.class);
    // Nine ids share one handler, so a new clickable view needs its id added here.
    int[] clickIds = {R.id.btn_ScanStart, R.id.btn_ScanEnd, R.id.btn_QrcodeStart, R.id.btn_QrcodeEnd, R.id.ll_CreateTime, R.id.ll_BindTime, R.id.ll_subordinate, R.id.rb_Refresh, R.id.rb_Apply};
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onClick'");
      // DebouncingOnClickListener drops a click that follows another too closely, so one tap does
      // not run onClick twice.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    DeviceSingleScreeningActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds the views after unbind.
    target.titlebarView = null;
    target.stockStatusAll = null;
    target.stockStatusYes = null;
    target.stockStatusNo = null;
    target.rg_1 = null;
    target.bindStatusAll = null;
    target.bindStatusYes = null;
    target.bindStatusNo = null;
    target.rg_2 = null;
    target.tv_CreateTime = null;
    target.tv_BindTime = null;
    target.tv_subordinate = null;
    target.editmerchantId = null;
    target.editstartDeviceSn = null;
    target.editendDeviceSn = null;
    target.editstartQrSn = null;
    target.editendQrSn = null;

    for (View view : clickViews) {
      // Clearing the listeners also drops their reference to the target.
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
