/*
 * ButterKnife-style binder for SalesManHomeFragment. The constructor looks up each required view
 * in the fragment's root view, stores it in the fragment's fields, and attaches debounced click
 * listeners that all forward to the fragment's single onClick(View). unbind() reverses this: it
 * clears the fragment's fields, detaches every listener and drops the binder's own view
 * references. The binder may be unbound only once, and only after the constructor has finished.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.MarqueeTextView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Besides the target, it keeps a reference to each view that received a click listener, so that
 * unbind() can detach exactly those listeners later.
 */
public class SalesManHomeFragment_ViewBinding implements Unbinder {
  public SalesManHomeFragment target;

  /**
   * This field and the nine View fields below it are set only by the constructor and read only by
   * unbind(). None of them is copied into the fragment except where a matching target field is
   * also assigned.
   */
  public View sourceView;

  public View myDeviceView;

  public View merchantSettledView;

  public View merchantManagementView;

  public View myStoreView;

  public View myMerchantsView;

  public View equipmentStatisticsView;

  public View outOfStockStatisticsView;

  public View equipmentDetailsView;

  public View distributionDetailsView;

  /**
   * Each lookup fails with an exception if its id is missing from source or the view has the wrong
   * type, so a partly bound fragment never leaves this constructor. The description strings only
   * name the field or method in that error message.
   */
  public SalesManHomeFragment_ViewBinding(final SalesManHomeFragment target, View source) {
    this.target = target;

    View view;
    // These views get a field on the fragment but no click handling.
    target.transaction_amount = Utils.findRequiredViewAsType(source, R.id.transaction_amount, "field 'transaction_amount'", IconFontTextView.class);
    target.transactions_number = Utils.findRequiredViewAsType(source, R.id.transactions_number, "field 'transactions_number'", IconFontTextView.class);
    target.stores_number = Utils.findRequiredViewAsType(source, R.id.stores_number, "field 'stores_number'", IconFontTextView.class);
    target.equipment_number = Utils.findRequiredViewAsType(source, R.id.equipment_number, "field 'equipment_number'", IconFontTextView.class);
    target.tv_agentName = Utils.findRequiredViewAsType(source, R.id.tv_agentName, "field 'tv_agentName'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", MarqueeTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
    target.prepareMerchantLossNum = Utils.findRequiredViewAsType(source, R.id.prepare_merchant_loss_num, "field 'prepareMerchantLossNum'", IconFontTextView.class);
    target.merchantLossNum = Utils.findRequiredViewAsType(source, R.id.merchant_loss_num, "field 'merchantLossNum'", IconFontTextView.class);
    // merchant_settled is looked up once and used twice: it is cast into the fragment's field, and
    // it also receives the click listener. That is why its description names both the field and
    // 'onClick'.
    view = Utils.findRequiredView(source, R.id.merchant_settled, "field 'merchantSettled' and method 'onClick'");
    target.merchantSettled = Utils.castView(view, R.id.merchant_settled, "field 'merchantSettled'", LinearLayout.class);
    merchantSettledView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.merchant_management, "field 'merchantManagement' and method 'onClick'");
    target.merchantManagement = Utils.castView(view, R.id.merchant_management, "field 'merchantManagement'", LinearLayout.class);
    merchantManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topLin = Utils.findRequiredViewAsType(source, R.id.topLin, "field 'topLin'", LinearLayout.class);
    target.storeTime = Utils.findRequiredViewAsType(source, R.id.store_time, "field 'storeTime'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // From here on, the views are bound only for clicks. The fragment gets no field for them, so
    // the binder's own fields are the only handle unbind() has.
    view = Utils.findRequiredView(source, R.id.source, "method 'onClick'");
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_device, "method 'onClick'");
    myDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_store, "method 'onClick'");
    myStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_merchants, "method 'onClick'");
    myMerchantsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_equipment_statistics, "method 'onClick'");
    equipmentStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_of_stock_statistics, "method 'onClick'");
    outOfStockStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equipment_details, "method 'onClick'");
    equipmentDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_details, "method 'onClick'");
    distributionDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any clearing. A second
    // unbind() call then sees null and throws, instead of touching views that were already
    // cleared.
    SalesManHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field the constructor assigned, so the fragment no longer holds views
    // after its view is destroyed.
    target.transaction_amount = null;
    target.transactions_number = null;
    target.stores_number = null;
    target.equipment_number = null;
    target.tv_agentName = null;
    target.message = null;
    target.time = null;
    target.banner = null;
    target.prepareMerchantLossNum = null;
    target.merchantLossNum = null;
    target.merchantSettled = null;
    target.merchantManagement = null;
    target.topLin = null;
    target.storeTime = null;
    target.refreshLayout = null;

    // Each stored view is non-null here, because the constructor either set all of them or threw.
    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the fragment.
    merchantSettledView.setOnClickListener(null);
    merchantSettledView = null;
    merchantManagementView.setOnClickListener(null);
    merchantManagementView = null;
    sourceView.setOnClickListener(null);
    sourceView = null;
    myDeviceView.setOnClickListener(null);
    myDeviceView = null;
    myStoreView.setOnClickListener(null);
    myStoreView = null;
    myMerchantsView.setOnClickListener(null);
    myMerchantsView = null;
    equipmentStatisticsView.setOnClickListener(null);
    equipmentStatisticsView = null;
    outOfStockStatisticsView.setOnClickListener(null);
    outOfStockStatisticsView = null;
    equipmentDetailsView.setOnClickListener(null);
    equipmentDetailsView = null;
    distributionDetailsView.setOnClickListener(null);
    distributionDetailsView = null;
  }
}
