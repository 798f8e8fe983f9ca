/*
 * Looks up the views of a GeTiMerchantInformFragment's layout by id and stores them in the
 * fragment's fields. It also sends clicks on fourteen views to the fragment's one onClick(View)
 * through debouncing listeners. The constructor must run with the inflated root as source before
 * the fragment reads any of these fields. unbind must run once, after which the fields are null
 * and the listeners are detached. Views that carry a listener are also kept in this binding's own
 * fields, because unbind needs them to remove the listener, even where the fragment keeps no
 * reference.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;

public class GeTiMerchantInformFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here is what marks the bindings as cleared.
   */
  public GeTiMerchantInformFragment target;

  /**
   * Each of these fields keeps one view that got a click listener, so unbind can detach it.
   * clickView1 to clickView7 are views the fragment has no field for; they exist only to forward
   * clicks.
   */
  public View businessLicenseView;
  public View licenseStimeView;
  public View licenseEtimeView;
  public View againPhoto1View;
  public View businessLicenseUmPayView;
  public View againPhoto1UmPayView;
  public View specialIndustryRelView;
  public View clickView1;
  public View clickView2;
  public View clickView3;
  public View clickView4;
  public View clickView5;
  public View clickView6;
  public View clickView7;

  public GeTiMerchantInformFragment_ViewBinding(final GeTiMerchantInformFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException with the quoted description when the id is
    // absent from source, so the layout must contain every id used here.
    target.nestScrollview = Utils.findRequiredViewAsType(source, 2131362867, "field 'nestScrollview'", NestedScrollView.class);
    // One local is reused for each view that needs both a fragment field and a listener.
    View view;
    // The lookup is split into findRequiredView then castView, so the same View object can be cast
    // into the fragment field and also keep a listener. castView throws IllegalStateException if
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, 2131362079, "field 'businessLicense' and method 'onClick'");
    target.businessLicense = Utils.castView(view, 2131362079, "field 'businessLicense'", ImageView.class);
    businessLicenseView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs the re-enable
    // task it posts after the first, so a fast double tap reaches onClick once. Every listener
    // here calls the same onClick, so the handler gets only the tapped view v to branch on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.licenseName = Utils.findRequiredViewAsType(source, 2131362648, "field 'licenseName'", EditText.class);
    target.licenseNumber = Utils.findRequiredViewAsType(source, 2131362650, "field 'licenseNumber'", EditText.class);
    // licenseStime and licenseEtime are TextViews that take clicks, unlike the EditText fields
    // licenseName and licenseNumber above.
    view = Utils.findRequiredView(source, 2131362651, "field 'licenseStime' and method 'onClick'");
    target.licenseStime = Utils.castView(view, 2131362651, "field 'licenseStime'", TextView.class);
    licenseStimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362647, "field 'licenseEtime' and method 'onClick'");
    target.licenseEtime = Utils.castView(view, 2131362647, "field 'licenseEtime'", TextView.class);
    licenseEtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.licenseAddress = Utils.findRequiredViewAsType(source, 2131362646, "field 'licenseAddress'", EditText.class);
    target.shorttitleBg = Utils.findRequiredViewAsType(source, 2131363250, "field 'shorttitleBg'", ImageView.class);
    view = Utils.findRequiredView(source, 2131361937, "field 'againPhoto_1' and method 'onClick'");
    target.againPhoto_1 = Utils.castView(view, 2131361937, "field 'againPhoto_1'", LinearLayout.class);
    againPhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // leshuaRel and umPayLin are bound with no listener. The two click targets after them repeat
    // businessLicense and againPhoto_1 with the UmPay suffix.
    target.leshuaRel = Utils.findRequiredViewAsType(source, 2131362645, "field 'leshuaRel'", RelativeLayout.class);
    target.umPayLin = Utils.findRequiredViewAsType(source, 2131363668, "field 'umPayLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131362083, "field 'businessLicenseUmPay' and method 'onClick'");
    target.businessLicenseUmPay = Utils.castView(view, 2131362083, "field 'businessLicenseUmPay'", ImageView.class);
    businessLicenseUmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131361938, "field 'againPhoto_1UmPay' and method 'onClick'");
    target.againPhoto_1UmPay = Utils.castView(view, 2131361938, "field 'againPhoto_1UmPay'", LinearLayout.class);
    againPhoto1UmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.enterpriseSubtype = Utils.findRequiredViewAsType(source, 2131362342, "field 'enterpriseSubtype'", TextView.class);
    target.typeOfLicense = Utils.findRequiredViewAsType(source, 2131363662, "field 'typeOfLicense'", TextView.class);
    // This id comes from R rather than a numeric literal.
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
    // right2 and right3 are plain ImageView fields with no click handling.
    target.right2 = Utils.findRequiredViewAsType(source, 2131363133, "field 'right2'", ImageView.class);
    target.right3 = Utils.findRequiredViewAsType(source, 2131363134, "field 'right3'", ImageView.class);
    view = Utils.findRequiredView(source, 2131363273, "field 'specialIndustryRel' and method 'onClick'");
    target.specialIndustryRel = Utils.castView(view, 2131363273, "field 'specialIndustryRel'", RelativeLayout.class);
    specialIndustryRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.specialIndustry = Utils.findRequiredViewAsType(source, 2131363272, "field 'specialIndustry'", TextView.class);
    // From here on, ids are bound for clicks only. The description names just the method, and the
    // view is held only in a clickView field.
    view = Utils.findRequiredView(source, 2131362893, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363012, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362649, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362344, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362343, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363663, "method 'onClick'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last click-only view; unbind detaches clickView1 through clickView7 in the same
    // order they are bound.
    view = Utils.findRequiredView(source, 2131363186, "method 'onClick'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GeTiMerchantInformFragment target = this.target;
    // this.target is read and nulled first, so a repeat call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each fragment field drops its reference to the old view tree. After this the
    // fragment must not use these fields until a new binding sets them.
    target.nestScrollview = null;
    target.businessLicense = null;
    target.licenseName = null;
    target.licenseNumber = null;
    target.licenseStime = null;
    target.licenseEtime = null;
    target.licenseAddress = null;
    target.shorttitleBg = null;
    target.againPhoto_1 = null;
    target.leshuaRel = null;
    target.umPayLin = null;
    target.businessLicenseUmPay = null;
    target.againPhoto_1UmPay = null;
    target.enterpriseSubtype = null;
    target.typeOfLicense = null;
    target.right = null;
    target.right2 = null;
    target.right3 = null;
    target.specialIndustryRel = null;
    target.specialIndustry = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // target, so leaving it on the view would keep the fragment reachable from that view.
    businessLicenseView.setOnClickListener(null);
    businessLicenseView = null;
    licenseStimeView.setOnClickListener(null);
    licenseStimeView = null;
    licenseEtimeView.setOnClickListener(null);
    licenseEtimeView = null;
    againPhoto1View.setOnClickListener(null);
    againPhoto1View = null;
    businessLicenseUmPayView.setOnClickListener(null);
    businessLicenseUmPayView = null;
    againPhoto1UmPayView.setOnClickListener(null);
    againPhoto1UmPayView = null;
    specialIndustryRelView.setOnClickListener(null);
    specialIndustryRelView = null;
    // The click-only views are detached the same way. The fragment never held them, so this is the
    // only place they are released.
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
  }
}
