/*
 * Binds SalesManVerifiedActivity's views to its fields and sends clicks on the three card images
 * and the submit button to its onClick. Lookups throw if a required id is missing or has the wrong
 * type. unbind releases the fields and listeners and throws if called twice.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class SalesManVerifiedActivity_ViewBinding implements Unbinder {
    public SalesManVerifiedActivity target;

    /**
     * The four clickable views, kept only so unbind can remove their listeners.
     */
    public View cardPositiveView;
    public View cardReverseView;
    public View cardHandHeldView;
    public View submitView;

    public SalesManVerifiedActivity_ViewBinding(final SalesManVerifiedActivity target, View source) {
        this.target = target;

        View view;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        view = Utils.findRequiredView(source, R.id.card_positive, "field 'cardPositive' and method 'onClick'");
        target.cardPositive = Utils.castView(view, R.id.card_positive, "field 'cardPositive'", ImageView.class);
        cardPositiveView = view;
        // Every click listener forwards to the same onClick, which switches on the view id; the
        // debouncing wrapper keeps a fast double tap from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_reverse, "field 'cardReverse' and method 'onClick'");
        target.cardReverse = Utils.castView(view, R.id.card_reverse, "field 'cardReverse'", ImageView.class);
        cardReverseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_hand_held, "field 'cardHandHeld' and method 'onClick'");
        target.cardHandHeld = Utils.castView(view, R.id.card_hand_held, "field 'cardHandHeld'", ImageView.class);
        cardHandHeldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Name and number views are display-only here, so they get no listener and are not tracked
        // for unbind.
        target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
        target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
        // The submit button has no field on the activity; the view is looked up only to attach the
        // click listener, and the message names just the method.
        view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the six activity fields, then the four listeners; target is nulled first so a repeat
     * call hits the IllegalStateException.
     */
    @Override
    public void unbind() {
        SalesManVerifiedActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titlebarView = null;
        target.cardPositive = null;
        target.cardReverse = null;
        target.cardHandHeld = null;
        target.cardName = null;
        target.cardNumber = null;

        cardPositiveView.setOnClickListener(null);
        cardPositiveView = null;
        cardReverseView.setOnClickListener(null);
        cardReverseView = null;
        cardHandHeldView.setOnClickListener(null);
        cardHandHeldView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
