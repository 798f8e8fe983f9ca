/*
 * Connects the views of an UpBillingInfoFragment layout to fourteen fragment fields and sends
 * clicks on seven of them to onViewClicked. For each clickable view the constructor casts it,
 * stores the raw view and attaches a debounced listener. Views used only for display are looked up
 * and cast in a single call. unbind clears all fourteen fields and detaches the seven stored
 * listeners, so any view added to the constructor needs a matching clear there.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment.updataincome;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpBillingInfoFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; its null state marks the binding as spent.
     */
    public UpBillingInfoFragment target;

    /**
     * One reference for each view that gets a listener. The fragment fields are typed and nulled
     * first, so these raw views are what unbind uses to detach listeners.
     */
    public View lastStepView;
    public View submitView;
    public View bankCardView;
    public View chooseCityView;
    public View openingBranchView;
    public View imageRemakView;
    public View againPhoto1View;

    /**
     * If any id is missing or has the wrong class, the exception leaves earlier fields already
     * assigned and their listeners already attached, and no Unbinder is returned to undo them.
     */
    public UpBillingInfoFragment_ViewBinding(final UpBillingInfoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131362626, "field 'last_step' and method 'onViewClicked'");
        target.last_step = Utils.castView(view, 2131362626, "field 'last_step'", LinearLayout.class);
        lastStepView = view;
        // The debounced listener ignores repeat clicks until the main thread re-enables clicking,
        // so one quick double tap on last_step runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same onViewClicked, which must branch on the View
                // passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131363345, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, 2131363345, "field 'submit'", LinearLayout.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131361997, "field 'bankCard' and method 'onViewClicked'");
        target.bankCard = Utils.castView(view, 2131361997, "field 'bankCard'", ImageView.class);
        bankCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only lookups with no listener. account_opening is an EditText, while cardholder
        // and depositaryBank are TextViews.
        target.cardholder = Utils.findRequiredViewAsType(source, 2131362121, "field 'cardholder'", TextView.class);
        target.account_opening = Utils.findRequiredViewAsType(source, 2131361890, "field 'account_opening'", EditText.class);
        target.depositaryBank = Utils.findRequiredViewAsType(source, 2131362248, "field 'depositaryBank'", TextView.class);
        // choose_city and openingBranch are TextViews but still get click listeners, so a tap on
        // the text itself triggers onViewClicked.
        view = Utils.findRequiredView(source, 2131362159, "field 'choose_city' and method 'onViewClicked'");
        target.choose_city = Utils.castView(view, 2131362159, "field 'choose_city'", TextView.class);
        chooseCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362932, "field 'openingBranch' and method 'onViewClicked'");
        target.openingBranch = Utils.castView(view, 2131362932, "field 'openingBranch'", TextView.class);
        openingBranchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362546, "field 'image_remak' and method 'onViewClicked'");
        target.image_remak = Utils.castView(view, 2131362546, "field 'image_remak'", ImageView.class);
        imageRemakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // In this fragment phoneBank is cast to TextView, so any TextView subclass under this id
        // passes the cast, an EditText included.
        target.phoneBank = Utils.findRequiredViewAsType(source, 2131362977, "field 'phoneBank'", TextView.class);
        target.shorttitleBg = Utils.findRequiredViewAsType(source, 2131363250, "field 'shorttitleBg'", ImageView.class);
        view = Utils.findRequiredView(source, 2131361937, "field 'againPhoto_1' and method 'onViewClicked'");
        target.againPhoto_1 = Utils.castView(view, 2131361937, "field 'againPhoto_1'", LinearLayout.class);
        againPhoto1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // image_right and image_right_1 get fields but no listener, so unbind only nulls them.
        target.image_right = Utils.findRequiredViewAsType(source, 2131362547, "field 'image_right'", ImageView.class);
        target.image_right_1 = Utils.findRequiredViewAsType(source, 2131362548, "field 'image_right_1'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields can be cleared after this.target is nulled.
        UpBillingInfoFragment target = this.target;
        // Calling unbind twice lands here and throws instead of dereferencing released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.last_step = null;
        target.submit = null;
        target.bankCard = null;
        target.cardholder = null;
        target.account_opening = null;
        target.depositaryBank = null;
        target.choose_city = null;
        target.openingBranch = null;
        target.image_remak = null;
        target.phoneBank = null;
        target.shorttitleBg = null;
        target.againPhoto_1 = null;
        target.image_right = null;
        target.image_right_1 = null;

        // Detaching each listener releases the fragment that the listener captured, so views kept
        // past this point no longer reach it.
        lastStepView.setOnClickListener(null);
        lastStepView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        bankCardView.setOnClickListener(null);
        bankCardView = null;
        chooseCityView.setOnClickListener(null);
        chooseCityView = null;
        openingBranchView.setOnClickListener(null);
        openingBranchView = null;
        imageRemakView.setOnClickListener(null);
        imageRemakView = null;
        againPhoto1View.setOnClickListener(null);
        againPhoto1View = null;
    }
}
