/*
 * Connects the views of a XiaoWeiShopOwnerFragment layout to the fragment's fields and sends
 * clicks on seven of them to onViewClicked, then reverses all of it in unbind. The constructor
 * finds each view under the root it is given and casts the ones that have a field. It keeps every
 * clicked view so that unbind can later remove its listener. Construction must happen before
 * unbind, and unbind may run only once.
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

public class XiaoWeiShopOwnerFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment, non-null from construction until unbind; unbind's null check on it is
     * what makes a second call fail.
     */
    public XiaoWeiShopOwnerFragment target;

    /**
     * Click targets are held here apart from the fragment's typed fields because unbind nulls
     * those fields first and still needs these references to remove each listener.
     */
    public View lastStepView;
    public View nextStepView;
    public View cardPositiveView;
    public View cardReverseView;
    public View againPhoto1View;
    public View againPhoto2View;
    // View bound only to onViewClicked, without a field in the fragment
    public View clickOnlyView;

    /**
     * Construction fails fast. findRequiredView throws IllegalStateException with the description
     * string when an id is absent, and castView throws when the view is not of the requested
     * class. A layout change that drops or retypes one of these views therefore stops construction
     * instead of leaving a null field.
     */
    public XiaoWeiShopOwnerFragment_ViewBinding(final XiaoWeiShopOwnerFragment target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are separate steps here because the same raw view feeds both the typed
        // field and the listener.
        view = Utils.findRequiredView(source, 2131362626, "field 'last_step' and method 'onViewClicked'");
        target.last_step = Utils.castView(view, 2131362626, "field 'last_step'", LinearLayout.class);
        lastStepView = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables them
        // after the current one, so a fast double tap reaches onViewClicked once. All seven click
        // views share onViewClicked, which has to tell them apart from the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter captured by this listener, so the view
                // keeps the fragment reachable until unbind removes the listener.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362894, "field 'next_step' and method 'onViewClicked'");
        target.next_step = Utils.castView(view, 2131362894, "field 'next_step'", LinearLayout.class);
        nextStepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362111, "field 'cardPositive' and method 'onViewClicked'");
        target.cardPositive = Utils.castView(view, 2131362111, "field 'cardPositive'", ImageView.class);
        cardPositiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362113, "field 'cardReverse' and method 'onViewClicked'");
        target.cardReverse = Utils.castView(view, 2131362113, "field 'cardReverse'", ImageView.class);
        cardReverseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These display views have no click handler, so findRequiredViewAsType does lookup and
        // cast in one call and nothing extra is stored.
        target.cardName = Utils.findRequiredViewAsType(source, 2131362109, "field 'cardName'", TextView.class);
        target.cardNumber = Utils.findRequiredViewAsType(source, 2131362110, "field 'cardNumber'", TextView.class);
        target.cardsTime = Utils.findRequiredViewAsType(source, 2131362122, "field 'cardsTime'", TextView.class);
        target.cardeTime = Utils.findRequiredViewAsType(source, 2131362118, "field 'cardeTime'", TextView.class);
        // phoneBank is cast to EditText here, so the view under this id must be an EditText or a
        // subclass.
        target.phoneBank = Utils.findRequiredViewAsType(source, 2131362977, "field 'phoneBank'", EditText.class);
        view = Utils.findRequiredView(source, 2131361937, "field 'againPhoto_1' and method 'onViewClicked'");
        target.againPhoto_1 = Utils.castView(view, 2131361937, "field 'againPhoto_1'", LinearLayout.class);
        againPhoto1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131361939, "field 'againPhoto_2' and method 'onViewClicked'");
        target.againPhoto_2 = Utils.castView(view, 2131361939, "field 'againPhoto_2'", LinearLayout.class);
        againPhoto2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view has no fragment field; only its listener ties it to target, so it is kept in
        // clickOnlyView purely for unbind.
        view = Utils.findRequiredView(source, 2131362545, "method 'onViewClicked'");
        clickOnlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared so the fragment's fields can still be
        // nulled through it.
        XiaoWeiShopOwnerFragment target = this.target;
        // A second call finds null here and throws instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.last_step = null;
        target.next_step = null;
        target.cardPositive = null;
        target.cardReverse = null;
        target.cardName = null;
        target.cardNumber = null;
        target.cardsTime = null;
        target.cardeTime = null;
        target.phoneBank = null;
        target.againPhoto_1 = null;
        target.againPhoto_2 = null;

        // Removing each listener drops the captured target, so a view that outlives the fragment
        // cannot keep it alive or call onViewClicked on it.
        lastStepView.setOnClickListener(null);
        lastStepView = null;
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        cardPositiveView.setOnClickListener(null);
        cardPositiveView = null;
        cardReverseView.setOnClickListener(null);
        cardReverseView = null;
        againPhoto1View.setOnClickListener(null);
        againPhoto1View = null;
        againPhoto2View.setOnClickListener(null);
        againPhoto2View = null;
        clickOnlyView.setOnClickListener(null);
        clickOnlyView = null;
    }
}
