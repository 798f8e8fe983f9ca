/*
 * Binds the statistics screen's views to fields of SalesManTranStatisticsActivity and routes
 * clicks on six of them to its single onClick method. The constructor must run after the
 * activity's layout is inflated, since each lookup fails for a missing id. unbind then clears
 * every assigned field and detaches the six listeners, and it may be called only once per binding.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import skin.support.widget.SkinCompatTextView;

public class SalesManTranStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already released.
     */
    public SalesManTranStatisticsActivity target;

    /**
     * Views that got click listeners, kept so unbind can detach them; the remaining views are only
     * assigned to the activity and need no cleanup here.
     */
    public View dayView;
    public View monthView;
    public View timeView;
    public View timeIconView;
    public View amountView;
    public View numView;

    public SalesManTranStatisticsActivity_ViewBinding(final SalesManTranStatisticsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException when the id is absent from source
        // or the view is not of the given class, so a layout change that drops or retypes a view
        // fails here at bind time rather than later.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        // The description string only feeds the error message; the one view found here serves both
        // as the day field and as a click source.
        view = Utils.findRequiredView(source, R.id.day, "field 'day' and method 'onClick'");
        target.day = Utils.castView(view, R.id.day, "field 'day'", SkinCompatTextView.class);
        dayView = view;
        // The debouncing listener ignores further clicks until the main thread has processed the
        // previous one, so a quick double tap calls onClick once. All six listeners forward to the
        // same onClick, which must tell the views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onClick'");
        target.month = Utils.castView(view, R.id.month, "field 'month'", SkinCompatTextView.class);
        monthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
        target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_icon, "field 'timeIcon' and method 'onClick'");
        target.timeIcon = Utils.castView(view, R.id.time_icon, "field 'timeIcon'", ImageView.class);
        timeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.amount, "field 'amount' and method 'onClick'");
        target.amount = Utils.castView(view, R.id.amount, "field 'amount'", IconFontTextView.class);
        amountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.num, "field 'num' and method 'onClick'");
        target.num = Utils.castView(view, R.id.num, "field 'num'", IconFontTextView.class);
        numView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here the views are fields only, with no click handling, so they are not kept for
        // unbind.
        target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.popuTv1 = Utils.findRequiredViewAsType(source, R.id.popu_tv1, "field 'popuTv1'", IconFontTextView.class);
        target.popuTv2 = Utils.findRequiredViewAsType(source, R.id.popu_tv2, "field 'popuTv2'", IconFontTextView.class);
    }

    /**
     * A second call throws because target is already null; fields are nulled on the activity so it
     * no longer holds views after unbinding.
     */
    @Override
    public void unbind() {
        SalesManTranStatisticsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the guard above trips on any later call even though the
        // rest of this call still uses the local copy.
        this.target = null;

        target.titlebarView = null;
        target.day = null;
        target.month = null;
        target.time = null;
        target.timeIcon = null;
        target.amount = null;
        target.num = null;
        target.amountTv = null;
        target.numTv = null;
        target.refreshLayout = null;
        target.recycler = null;
        target.popuTv1 = null;
        target.popuTv2 = null;

        // Each listener is removed before the reference is dropped, so the view stops holding the
        // anonymous listener, which captures the activity.
        dayView.setOnClickListener(null);
        dayView = null;
        monthView.setOnClickListener(null);
        monthView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        timeIconView.setOnClickListener(null);
        timeIconView = null;
        amountView.setOnClickListener(null);
        amountView = null;
        numView.setOnClickListener(null);
        numView = null;
    }
}
