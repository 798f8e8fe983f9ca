/*
 * Connects a GeTilegalpersonFragment to its inflated layout. The constructor looks up each view by
 * resource id and stores it in the fragment's fields. Eight clickable views get a debouncing
 * listener that forwards to the fragment's single onClick. Those eight views are also kept here so
 * unbind can later detach their listeners. Construction must come first and unbind may run only
 * once, after which the fragment's view fields are null again.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * target doubles as the bound flag: unbind sets it to null, and a null value makes a second unbind
 * throw.
 */
public class GeTilegalpersonFragment_ViewBinding implements Unbinder {
    public GeTilegalpersonFragment target;
    /**
     * These click sources are kept only so unbind can remove their listeners; plain view fields
     * are cleared through the fragment instead.
     */
    public View merchantNameView;
    public View againPhoto1View;
    public View againPhoto2View;
    public View nextView;
    public View commitView;
    public View cardsView;
    public View cardPositive2View;
    public View cardPositive3View;

    public GeTilegalpersonFragment_ViewBinding(final GeTilegalpersonFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
        // layout or the view has another type, so a layout change that drops one of these ids
        // fails here at bind time.
        target.cardPositive = Utils.findRequiredViewAsType(source, 2131362111, "field 'cardPositive'", ImageView.class);
        target.cardReverse = Utils.findRequiredViewAsType(source, 2131362113, "field 'cardReverse'", ImageView.class);
        target.cardName = Utils.findRequiredViewAsType(source, 2131362109, "field 'cardName'", TextView.class);
        target.cardNumber = Utils.findRequiredViewAsType(source, 2131362110, "field 'cardNumber'", TextView.class);
        target.cardsTime = Utils.findRequiredViewAsType(source, 2131362122, "field 'cardsTime'", TextView.class);
        target.cardeTime = Utils.findRequiredViewAsType(source, 2131362118, "field 'cardeTime'", TextView.class);
        // merchantName is both a field and a click source, so it is first found as a plain View,
        // then cast for the field, and the uncast view is kept for unbind.
        View view = Utils.findRequiredView(source, 2131362784, "field 'merchantName' and method 'onClick'");
        target.merchantName = Utils.castView(view, 2131362784, "field 'merchantName'", TextView.class);
        this.merchantNameView = view;
        // Every listener in this constructor calls the same target.onClick, so the fragment has to
        // tell the sources apart from the view it receives. The debouncing base class drops a
        // click that arrives before the previous one has been released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, 2131362852, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, 2131362976, "field 'phone'", EditText.class);
        target.idCard = Utils.findRequiredViewAsType(source, 2131362524, "field 'idCard'", EditText.class);
        target.shorttitleBg = Utils.findRequiredViewAsType(source, 2131363250, "field 'shorttitleBg'", ImageView.class);
        View view2 = Utils.findRequiredView(source, 2131361937, "field 'againPhoto_1' and method 'onClick'");
        target.againPhoto_1 = Utils.castView(view2, 2131361937, "field 'againPhoto_1'", LinearLayout.class);
        this.againPhoto1View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, 2131361939, "field 'againPhoto_2' and method 'onClick'");
        target.againPhoto_2 = Utils.castView(view3, 2131361939, "field 'againPhoto_2'", LinearLayout.class);
        this.againPhoto2View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.right1 = Utils.findRequiredViewAsType(source, 2131363132, "field 'right1'", ImageView.class);
        // The next, commit, cards and two extra card views have no field in the fragment; they are
        // bound only for clicks, so the reference exists solely in this binder.
        View findRequiredView = Utils.findRequiredView(source, 2131363012, "method 'onClick'");
        this.nextView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(source, 2131362893, "method 'onClick'");
        this.commitView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(source, 2131362187, "method 'onClick'");
        this.cardsView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(source, 2131362112, "method 'onClick'");
        this.cardPositive2View = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(source, 2131362114, "method 'onClick'");
        this.cardPositive3View = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the null check and the clearing use one reference; a second unbind
        // finds null and throws instead of clearing twice.
        GeTilegalpersonFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means any later unbind fails fast, even if this one is
        // interrupted partway through.
        this.target = null;
        target.cardPositive = null;
        target.cardReverse = null;
        target.cardName = null;
        target.cardNumber = null;
        target.cardsTime = null;
        target.cardeTime = null;
        target.merchantName = null;
        target.name = null;
        target.phone = null;
        target.idCard = null;
        target.shorttitleBg = null;
        target.againPhoto_1 = null;
        target.againPhoto_2 = null;
        target.right1 = null;
        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous listeners that capture the fragment.
        this.merchantNameView.setOnClickListener(null);
        this.merchantNameView = null;
        this.againPhoto1View.setOnClickListener(null);
        this.againPhoto1View = null;
        this.againPhoto2View.setOnClickListener(null);
        this.againPhoto2View = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;
        this.commitView.setOnClickListener(null);
        this.commitView = null;
        this.cardsView.setOnClickListener(null);
        this.cardsView = null;
        this.cardPositive2View.setOnClickListener(null);
        this.cardPositive2View = null;
        this.cardPositive3View.setOnClickListener(null);
        this.cardPositive3View = null;
    }
}
