/*
 * Binds the fragment's merchant-information views from a root view and wires their clicks, then
 * releases them on unbind. The constructor looks up each view by resource id, stores typed
 * references into the fragment's fields, and attaches a debouncing listener to the clickable ones.
 * All fourteen of those listeners forward to the fragment's single onViewClicked. The binding
 * keeps its own reference to each clickable view so that unbind can detach the listeners later.
 * The constructor must run before unbind, and unbind may run only once.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * One instance serves one fragment view lifecycle; the fragment's fields are valid only between
 * construction and unbind.
 */
public class XiaoWeiMerchantInformFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind treats null as "already unbound" and throws.
     */
    public XiaoWeiMerchantInformFragment target;

    /**
     * Each clickable view is held here, separately from the fragment's field, so unbind can remove
     * its listener after the fragment fields are nulled.
     */
    public View nextStepView;

    public View photo1View;

    public View photo2View;

    public View photo3View;

    public View exampleFigure1View;

    public View exampleFigure2View;

    public View exampleFigure3View;

    public View businessScopeView;

    public View storeAddressView;

    public View againPhoto1View;

    public View againPhoto2View;

    public View againPhoto3View;

    public View firstClickOnlyView;

    public View secondClickOnlyView;

    /**
     * Source is the root view to search; every required lookup throws if its id is absent, so a
     * layout missing any of these views fails here rather than later with a null field.
     */
    public XiaoWeiMerchantInformFragment_ViewBinding(final XiaoWeiMerchantInformFragment fragment, View source) {
        this.target = fragment;
        // The description text names both the field and the handler, so a lookup failure message
        // points at everything that depends on this id.
        View view = Utils.findRequiredView(source, R.id.next_step, "field 'next_step' and method 'onViewClicked'");
        // castView checks the view against LinearLayout and throws on a mismatch, so a layout
        // change to another view type surfaces at bind time.
        fragment.next_step = Utils.castView(view, R.id.next_step, "field 'next_step'", LinearLayout.class);
        this.nextStepView = view;
        // ButterKnife's debouncing listener ignores clicks until the main thread has run again
        // after the last accepted one. The flag is shared by all such listeners, so two
        // near-simultaneous taps on different views deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method, so onViewClicked has to tell the sources
                // apart by the clicked view's id.
                fragment.onViewClicked(v);
            }
        });
        // The three photo ImageViews follow the same find, cast, hold and listen sequence as
        // next_step.
        View view2 = Utils.findRequiredView(source, R.id.photo_1, "field 'photo_1' and method 'onViewClicked'");
        fragment.photo_1 = Utils.castView(view2, R.id.photo_1, "field 'photo_1'", ImageView.class);
        this.photo1View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.photo_2, "field 'photo_2' and method 'onViewClicked'");
        fragment.photo_2 = Utils.castView(view3, R.id.photo_2, "field 'photo_2'", ImageView.class);
        this.photo2View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.photo_3, "field 'photo_3' and method 'onViewClicked'");
        fragment.photo_3 = Utils.castView(view4, R.id.photo_3, "field 'photo_3'", ImageView.class);
        this.photo3View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // The example-figure ImageViews are clickable too and reach the same handler as the
        // photos.
        View view5 = Utils.findRequiredView(source, R.id.exampleFigure_1, "field 'exampleFigure_1' and method 'onViewClicked'");
        fragment.exampleFigure_1 = Utils.castView(view5, R.id.exampleFigure_1, "field 'exampleFigure_1'", ImageView.class);
        this.exampleFigure1View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.exampleFigure_2, "field 'exampleFigure_2' and method 'onViewClicked'");
        fragment.exampleFigure_2 = Utils.castView(view6, R.id.exampleFigure_2, "field 'exampleFigure_2'", ImageView.class);
        this.exampleFigure2View = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.exampleFigure_3, "field 'exampleFigure_3' and method 'onViewClicked'");
        fragment.exampleFigure_3 = Utils.castView(view7, R.id.exampleFigure_3, "field 'exampleFigure_3'", ImageView.class);
        this.exampleFigure3View = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // rl_upload_1 and storeName get no listener, so no binding field holds them and unbind
        // only nulls the fragment's reference.
        fragment.rl_upload_1 = Utils.findRequiredViewAsType(source, R.id.rl_upload_1, "field 'rl_upload_1'", RelativeLayout.class);
        fragment.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", EditText.class);
        // businessScope and storeAddress are TextViews bound for clicks, not EditTexts, so their
        // text reaches them only through the click handler's path.
        View view8 = Utils.findRequiredView(source, R.id.businessScope, "field 'businessScope' and method 'onViewClicked'");
        fragment.businessScope = Utils.castView(view8, R.id.businessScope, "field 'businessScope'", TextView.class);
        this.businessScopeView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.storeAddress, "field 'storeAddress' and method 'onViewClicked'");
        fragment.storeAddress = Utils.castView(view9, R.id.storeAddress, "field 'storeAddress'", TextView.class);
        this.storeAddressView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // address is a plain EditText with no listener, and is released only through the fragment
        // field.
        fragment.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        // The againPhoto LinearLayouts are clickable containers handled by the same onViewClicked
        // as the photo ImageViews.
        View view10 = Utils.findRequiredView(source, R.id.againPhoto_1, "field 'againPhoto_1' and method 'onViewClicked'");
        fragment.againPhoto_1 = Utils.castView(view10, R.id.againPhoto_1, "field 'againPhoto_1'", LinearLayout.class);
        this.againPhoto1View = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View view11 = Utils.findRequiredView(source, R.id.againPhoto_2, "field 'againPhoto_2' and method 'onViewClicked'");
        fragment.againPhoto_2 = Utils.castView(view11, R.id.againPhoto_2, "field 'againPhoto_2'", LinearLayout.class);
        this.againPhoto2View = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.againPhoto_3, "field 'againPhoto_3' and method 'onViewClicked'");
        fragment.againPhoto_3 = Utils.castView(view12, R.id.againPhoto_3, "field 'againPhoto_3'", LinearLayout.class);
        this.againPhoto3View = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // Views bound only for their click handler, without a field in the fragment
        View view13 = Utils.findRequiredView(source, 2131362626, "method 'onViewClicked'");
        // The id here is a raw integer rather than an R.id reference. The lookup still throws if
        // no view in source carries it, and the view's type is never checked because nothing is
        // cast.
        this.firstClickOnlyView = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
        // Second field-less clickable view, looked up by a raw integer id in the same way as the
        // first.
        View view14 = Utils.findRequiredView(source, 2131362695, "method 'onViewClicked'");
        this.secondClickOnlyView = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Reading target into a local lets the method check for a repeat call and still reach the
        // fragment after target is cleared.
        XiaoWeiMerchantInformFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as released, so any later unbind call throws
        // instead of nulling fields a second time.
        this.target = null;
        // Nulling the fragment's fields drops its references to the view tree; fragment code that
        // reads them after unbind sees null.
        fragment.next_step = null;
        fragment.photo_1 = null;
        fragment.photo_2 = null;
        fragment.photo_3 = null;
        fragment.exampleFigure_1 = null;
        fragment.exampleFigure_2 = null;
        fragment.exampleFigure_3 = null;
        fragment.rl_upload_1 = null;
        fragment.storeName = null;
        fragment.businessScope = null;
        fragment.storeAddress = null;
        fragment.address = null;
        fragment.againPhoto_1 = null;
        fragment.againPhoto_2 = null;
        fragment.againPhoto_3 = null;
        // Each listener is an anonymous class capturing the fragment. Removing it stops a view
        // that outlives the binding from keeping the fragment reachable or calling onViewClicked
        // after unbind.
        this.nextStepView.setOnClickListener(null);
        this.nextStepView = null;
        this.photo1View.setOnClickListener(null);
        this.photo1View = null;
        this.photo2View.setOnClickListener(null);
        this.photo2View = null;
        this.photo3View.setOnClickListener(null);
        this.photo3View = null;
        this.exampleFigure1View.setOnClickListener(null);
        this.exampleFigure1View = null;
        this.exampleFigure2View.setOnClickListener(null);
        this.exampleFigure2View = null;
        this.exampleFigure3View.setOnClickListener(null);
        this.exampleFigure3View = null;
        this.businessScopeView.setOnClickListener(null);
        this.businessScopeView = null;
        this.storeAddressView.setOnClickListener(null);
        this.storeAddressView = null;
        this.againPhoto1View.setOnClickListener(null);
        this.againPhoto1View = null;
        this.againPhoto2View.setOnClickListener(null);
        this.againPhoto2View = null;
        this.againPhoto3View.setOnClickListener(null);
        this.againPhoto3View = null;
        // The two field-less views are detached the same way, since their listeners capture the
        // fragment as well.
        this.firstClickOnlyView.setOnClickListener(null);
        this.firstClickOnlyView = null;
        this.secondClickOnlyView.setOnClickListener(null);
        this.secondClickOnlyView = null;
    }
}
