/*
 * Connects a VerifiedActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it into the activity's fields, and sends clicks on the three card images and the
 * confirm button to the activity's single onClick handler. The four clickable views are also kept
 * here, so unbind can detach their listeners after it clears the activity's fields. The
 * constructor must run first, and unbind may run only once.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class VerifiedActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared, so a second unbind
     * throws.
     */
    public VerifiedActivity target;

    /**
     * Held only so unbind can remove this view's click listener; the matching field on the
     * activity is cleared separately.
     */
    public View viewCardPositive;

    public View viewCardReverse;

    public View viewCardHandHeld;

    public View viewAction;

    public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: each one is found once, then cast into its field and
        // given a listener.
        View view;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        // findRequiredView fails at bind time if the layout lacks this id, so the field is never
        // left null.
        view = Utils.findRequiredView(source, R.id.card_positive, "field 'cardPositive' and method 'onClick'");
        target.cardPositive = Utils.castView(view, R.id.card_positive, "field 'cardPositive'", ImageView.class);
        viewCardPositive = view;
        // Every click listener here passes the pressed view to target.onClick, which must tell the
        // views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_reverse, "field 'cardReverse' and method 'onClick'");
        target.cardReverse = Utils.castView(view, R.id.card_reverse, "field 'cardReverse'", ImageView.class);
        viewCardReverse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_hand_held, "field 'cardHandHeld' and method 'onClick'");
        target.cardHandHeld = Utils.castView(view, R.id.card_hand_held, "field 'cardHandHeld'", ImageView.class);
        viewCardHandHeld = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
        target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
        // The confirm button has no field on the activity; only its click is bound, so it needs no
        // cast.
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
        viewAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerifiedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.cardPositive = null;
        target.cardReverse = null;
        target.cardHandHeld = null;
        target.cardName = null;
        target.cardNumber = null;

        // Removing the listeners matters because each anonymous listener captures target and would
        // otherwise keep referencing the activity.
        viewCardPositive.setOnClickListener(null);
        viewCardPositive = null;
        viewCardReverse.setOnClickListener(null);
        viewCardReverse = null;
        viewCardHandHeld.setOnClickListener(null);
        viewCardHandHeld = null;
        viewAction.setOnClickListener(null);
        viewAction = null;
    }
}
