/*
 * Connects an UpMerchantInformFragment layout: twenty views become typed fields, and fourteen
 * views get debounced listeners that call onClick. Seven of the clickable views also have fields.
 * Seven more exist only as click targets and are held in clickOnlyView1 to clickOnlyView7 so that
 * unbind can detach them. unbind nulls the twenty fields, then detaches and forgets all fourteen
 * stored views, and throws if it runs a second time.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome;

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

public class UpMerchantInformFragment_ViewBinding implements Unbinder {

    /**
     * The bound fragment; the anonymous listeners capture the constructor parameter of the same
     * value, not this field.
     */
    public UpMerchantInformFragment target;

    /**
     * Clickable views that also have fragment fields. unbind nulls the fragment's fields first, so
     * it detaches listeners through these references.
     */
    public View businessLicenseView;
    public View licenseStimeView;
    public View licenseEtimeView;
    public View againPhoto1View;
    public View businessLicenseUmPayView;
    public View againPhoto1UmPayView;
    public View specialIndustryRelView;
    // Views bound only to onClick, without a field in the fragment
    public View clickOnlyView1;
    /**
     * Numbered in the order they are bound, not by meaning; which id each one holds is visible
     * only where it is assigned below.
     */
    public View clickOnlyView2;
    public View clickOnlyView3;
    public View clickOnlyView4;
    public View clickOnlyView5;
    public View clickOnlyView6;
    public View clickOnlyView7;

    /**
     * A missing id or a view of the wrong class throws during construction. Views bound before the
     * failing one stay assigned with live listeners, and no Unbinder is returned.
     */
    public UpMerchantInformFragment_ViewBinding(final UpMerchantInformFragment target, View source) {
        this.target = target;

        View view;
        // Cast to androidx NestedScrollView, so the layout must use that class or a subclass under
        // this id.
        target.nestScrollview = Utils.findRequiredViewAsType(source, 2131362867, "field 'nestScrollview'", NestedScrollView.class);
        // The description names both the field and onClick, so a missing view produces an error
        // message that points at both.
        view = Utils.findRequiredView(source, 2131362079, "field 'businessLicense' and method 'onClick'");
        target.businessLicense = Utils.castView(view, 2131362079, "field 'businessLicense'", ImageView.class);
        businessLicenseView = view;
        // The debounced listener discards clicks that arrive before the main thread re-enables
        // clicking, so a double tap on businessLicense reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All fourteen listeners funnel into onClick, which has to tell the sources apart
                // by the View it receives.
                target.onClick(p0);
            }
        });
        target.licenseName = Utils.findRequiredViewAsType(source, 2131362648, "field 'licenseName'", EditText.class);
        target.licenseNumber = Utils.findRequiredViewAsType(source, 2131362650, "field 'licenseNumber'", EditText.class);
        // licenseStime and licenseEtime are TextViews that also act as click targets, each with
        // its own listener and stored view.
        view = Utils.findRequiredView(source, 2131362651, "field 'licenseStime' and method 'onClick'");
        target.licenseStime = Utils.castView(view, 2131362651, "field 'licenseStime'", TextView.class);
        licenseStimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362647, "field 'licenseEtime' and method 'onClick'");
        target.licenseEtime = Utils.castView(view, 2131362647, "field 'licenseEtime'", TextView.class);
        licenseEtimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // licenseAddress, like licenseName and licenseNumber, is a plain EditText lookup with no
        // listener.
        target.licenseAddress = Utils.findRequiredViewAsType(source, 2131362646, "field 'licenseAddress'", EditText.class);
        target.shorttitleBg = Utils.findRequiredViewAsType(source, 2131363250, "field 'shorttitleBg'", ImageView.class);
        view = Utils.findRequiredView(source, 2131361937, "field 'againPhoto_1' and method 'onClick'");
        target.againPhoto_1 = Utils.castView(view, 2131361937, "field 'againPhoto_1'", LinearLayout.class);
        againPhoto1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // leshuaRel and umPayLin are bound as containers only, with no listener attached.
        target.leshuaRel = Utils.findRequiredViewAsType(source, 2131362645, "field 'leshuaRel'", RelativeLayout.class);
        target.umPayLin = Utils.findRequiredViewAsType(source, 2131363668, "field 'umPayLin'", LinearLayout.class);
        view = Utils.findRequiredView(source, 2131362083, "field 'businessLicenseUmPay' and method 'onClick'");
        target.businessLicenseUmPay = Utils.castView(view, 2131362083, "field 'businessLicenseUmPay'", ImageView.class);
        businessLicenseUmPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A different id from againPhoto_1 above, so both views can be present and onClick
        // receives them as separate sources.
        view = Utils.findRequiredView(source, 2131361938, "field 'againPhoto_1UmPay' and method 'onClick'");
        target.againPhoto_1UmPay = Utils.castView(view, 2131361938, "field 'againPhoto_1UmPay'", LinearLayout.class);
        againPhoto1UmPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.enterpriseSubtype = Utils.findRequiredViewAsType(source, 2131362342, "field 'enterpriseSubtype'", TextView.class);
        target.typeOfLicense = Utils.findRequiredViewAsType(source, 2131363662, "field 'typeOfLicense'", TextView.class);
        // This id comes from the app's R class rather than a literal; the lookup and cast
        // otherwise work like the others.
        target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", ImageView.class);
        target.right2 = Utils.findRequiredViewAsType(source, 2131363133, "field 'right2'", ImageView.class);
        target.right3 = Utils.findRequiredViewAsType(source, 2131363134, "field 'right3'", ImageView.class);
        view = Utils.findRequiredView(source, 2131363273, "field 'specialIndustryRel' and method 'onClick'");
        target.specialIndustryRel = Utils.castView(view, 2131363273, "field 'specialIndustryRel'", RelativeLayout.class);
        specialIndustryRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.specialIndustry = Utils.findRequiredViewAsType(source, 2131363272, "field 'specialIndustry'", TextView.class);
        // The description names only the method because this view has no field. It gets no cast
        // and is stored only in clickOnlyView1 for unbind.
        view = Utils.findRequiredView(source, 2131362893, "method 'onClick'");
        clickOnlyView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Click-only like clickOnlyView1; the only record of this view is the clickOnlyView2
        // reference.
        view = Utils.findRequiredView(source, 2131363012, "method 'onClick'");
        clickOnlyView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362649, "method 'onClick'");
        clickOnlyView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362344, "method 'onClick'");
        clickOnlyView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362343, "method 'onClick'");
        clickOnlyView5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131363663, "method 'onClick'");
        clickOnlyView6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last click-only view. The fourteen listeners set in this constructor must match the
        // fourteen detach pairs in unbind.
        view = Utils.findRequiredView(source, 2131363186, "method 'onClick'");
        clickOnlyView7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is set to null.
        UpMerchantInformFragment target = this.target;
        // A repeated unbind finds null and throws rather than clearing views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the twenty fields stops the fragment from holding views after its binding ends;
        // any later read of them yields null.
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

        // Each listener is removed before its reference is dropped, which releases the fragment it
        // captured even if the view stays alive elsewhere.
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
        // For the click-only views this is the whole cleanup, since no fragment field refers to
        // them.
        clickOnlyView1.setOnClickListener(null);
        clickOnlyView1 = null;
        clickOnlyView2.setOnClickListener(null);
        clickOnlyView2 = null;
        clickOnlyView3.setOnClickListener(null);
        clickOnlyView3 = null;
        clickOnlyView4.setOnClickListener(null);
        clickOnlyView4 = null;
        clickOnlyView5.setOnClickListener(null);
        clickOnlyView5 = null;
        clickOnlyView6.setOnClickListener(null);
        clickOnlyView6 = null;
        clickOnlyView7.setOnClickListener(null);
        clickOnlyView7 = null;
    }
}
