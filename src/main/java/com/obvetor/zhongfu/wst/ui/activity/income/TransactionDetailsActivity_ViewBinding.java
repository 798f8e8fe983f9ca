/*
 * Connects TransactionDetailsActivity's view fields and its copy handler to the inflated layout,
 * and later disconnects them. The constructor looks up each view in source by id and assigns it to
 * the activity's public fields. It also wires the copy view's clicks to target.onClick. unbind
 * reverses this so the activity no longer holds views, and it may succeed only once per binding.
 */
package com.obvetor.zhongfu.wst.ui.activity.income;

import android.view.View;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which marks the binding as cleared.
     */
    public TransactionDetailsActivity target;

    /**
     * Kept only so unbind can detach the click listener set on it.
     */
    public View copyView;

    public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The string names the field in that error.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.profitDistributionAmount = Utils.findRequiredViewAsType(source, 2131363013, "field 'profitDistributionAmount'", TextView.class);
        target.dividendCost = Utils.findRequiredViewAsType(source, 2131362295, "field 'dividendCost'", TextView.class);
        target.eventPolicy = Utils.findRequiredViewAsType(source, 2131362351, "field 'eventPolicy'", TextView.class);
        target.orderSerialNumber = Utils.findRequiredViewAsType(source, 2131362940, "field 'orderSerialNumber'", TextView.class);
        target.merchantID = Utils.findRequiredViewAsType(source, 2131362776, "field 'merchantID'", TextView.class);
        target.paymentMethod = Utils.findRequiredViewAsType(source, 2131362971, "field 'paymentMethod'", TextView.class);
        target.amountOfTheTransaction = Utils.findRequiredViewAsType(source, 2131361965, "field 'amountOfTheTransaction'", TextView.class);
        target.transactionRate = Utils.findRequiredViewAsType(source, 2131363517, "field 'transactionRate'", TextView.class);
        target.directSubordinate = Utils.findRequiredViewAsType(source, 2131362281, "field 'directSubordinate'", TextView.class);
        target.affiliatedAgent = Utils.findRequiredViewAsType(source, 2131361934, "field 'affiliatedAgent'", TextView.class);
        target.salesman = Utils.findRequiredViewAsType(source, 2131363182, "field 'salesman'", TextView.class);
        target.subdivisionAmount = Utils.findRequiredViewAsType(source, 2131363343, "field 'subdivisionAmount'", TextView.class);
        target.netMoisteningAmount = Utils.findRequiredViewAsType(source, 2131362869, "field 'netMoisteningAmount'", TextView.class);
        // This view has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, 2131362203, "method 'onClick'");
        copyView = view;
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a rapid double tap copies once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        TransactionDetailsActivity target = this.target;
        // A second call to unbind fails here instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This is cleared before the fields so that the guard above trips on any later call.
        this.target = null;

        target.titlebarView = null;
        target.profitDistributionAmount = null;
        target.dividendCost = null;
        target.eventPolicy = null;
        target.orderSerialNumber = null;
        target.merchantID = null;
        target.paymentMethod = null;
        target.amountOfTheTransaction = null;
        target.transactionRate = null;
        target.directSubordinate = null;
        target.affiliatedAgent = null;
        target.salesman = null;
        target.subdivisionAmount = null;
        target.netMoisteningAmount = null;

        // The listener references target, so removing it stops the view from keeping the activity
        // reachable.
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
