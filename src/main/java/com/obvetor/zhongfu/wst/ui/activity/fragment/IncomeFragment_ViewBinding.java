/*
 * Connects the fragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view in the source root, assigns it to the fragment and keeps
 * twelve click views in its own fields. Each of those views gets a debouncing listener that
 * forwards to the fragment's onClick. unbind reverses all of this exactly once: it nulls the
 * fragment's view fields, detaches every listener and drops the references, and a second call
 * throws.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;

public class IncomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null marks the bindings as cleared.
     */
    public IncomeFragment target;

    /**
     * Each of these twelve fields holds one view wired to onClick, kept only so unbind can detach
     * its listener.
     */
    public View view2131363227;
    public View view2131363518;
    public View view2131362786;
    public View view2131362266;
    public View view2131363454;
    public View view2131363793;
    public View view2131363422;
    public View view2131361957;
    public View view2131362096;
    public View view2131363514;
    public View view2131362775;
    public View view2131362346;

    /**
     * Called with the inflated root as source. Each lookup fails with an exception naming the
     * field or method in the quoted description when the id is missing or the view has the wrong
     * type, so layout and fragment ids must match.
     */
    public IncomeFragment_ViewBinding(IncomeFragment target, View source) {
        this.target = target;

        target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
        target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", TextView.class);
        target.todayLine = Utils.findRequiredView(source, R.id.todayLine, "field 'todayLine'");
        target.yesterday = Utils.findRequiredViewAsType(source, R.id.yesterday, "field 'yesterday'", TextView.class);
        target.yesterdayLine = Utils.findRequiredView(source, R.id.yesterdayLine, "field 'yesterdayLine'");
        target.thisMonth = Utils.findRequiredViewAsType(source, R.id.thisMonth, "field 'thisMonth'", TextView.class);
        target.thisMonthLine = Utils.findRequiredView(source, R.id.thisMonthLine, "field 'thisMonthLine'");
        target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
        target.allLine = Utils.findRequiredView(source, R.id.allLine, "field 'allLine'");
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", IconFontTextView.class);
        // seeImg is found once as a plain View for its click listener, then cast for the field, so
        // both refer to the same view.
        view2131363227 = Utils.findRequiredView(source, R.id.seeImg, "field 'seeImg' and method 'onClick'");
        target.seeImg = Utils.castView(view2131363227, R.id.seeImg, "field 'seeImg'", ImageView.class);
        target.transaction = Utils.findRequiredViewAsType(source, R.id.transaction, "field 'transaction'", IconFontTextView.class);
        target.merchant = Utils.findRequiredViewAsType(source, R.id.merchant, "field 'merchant'", IconFontTextView.class);
        target.equipment = Utils.findRequiredViewAsType(source, R.id.equipment, "field 'equipment'", IconFontTextView.class);
        // The three category rows are both assigned to fields and registered for clicks, which is
        // why their descriptions mention the field and onClick.
        view2131363518 = Utils.findRequiredView(source, R.id.transactionRel, "field 'transactionRel' and method 'onClick'");
        target.transactionRel = Utils.castView(view2131363518, R.id.transactionRel, "field 'transactionRel'", RelativeLayout.class);
        view2131362786 = Utils.findRequiredView(source, R.id.merchantRel, "field 'merchantRel' and method 'onClick'");
        target.merchantRel = Utils.castView(view2131362786, R.id.merchantRel, "field 'merchantRel'", RelativeLayout.class);
        view2131362266 = Utils.findRequiredView(source, R.id.deviceRel, "field 'deviceRel' and method 'onClick'");
        target.deviceRel = Utils.castView(view2131362266, R.id.deviceRel, "field 'deviceRel'", RelativeLayout.class);
        // The four date tabs and the date, transaction detail, merchant detail and equipment
        // detail views are bound only for clicks; the fragment has no fields for them.
        view2131363454 = Utils.findRequiredView(source, 2131363454, "method 'onClick'");
        view2131363793 = Utils.findRequiredView(source, 2131363793, "method 'onClick'");
        view2131363422 = Utils.findRequiredView(source, 2131363422, "method 'onClick'");
        view2131361957 = Utils.findRequiredView(source, 2131361957, "method 'onClick'");
        view2131362096 = Utils.findRequiredView(source, R.id.date, "method 'onClick'");
        view2131363514 = Utils.findRequiredView(source, R.id.transactionDetail, "method 'onClick'");
        view2131362775 = Utils.findRequiredView(source, R.id.merchantDetail, "method 'onClick'");
        view2131362346 = Utils.findRequiredView(source, R.id.equipmentDetail, "method 'onClick'");

        // ButterKnife's DebouncingOnClickListener drops a click that comes before an earlier
        // debounced click has been re-enabled, so quick double taps do not run onClick twice.
        view2131363227.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131363518.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131362786.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131362266.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here the four literal-id tabs forward to onClick, which sends them to
        // selectDateRange.
        view2131363454.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131363793.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131363422.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131361957.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The date view forwards to onClick, which sets dateType to 0 and opens the range picker.
        view2131362096.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three detail views forward to onClick, which starts the matching detail activity.
        view2131363514.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131362775.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131362346.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IncomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pieChart = null;
        target.today = null;
        target.todayLine = null;
        target.yesterday = null;
        target.yesterdayLine = null;
        target.thisMonth = null;
        target.thisMonthLine = null;
        target.all = null;
        target.allLine = null;
        target.time = null;
        target.amount = null;
        target.seeImg = null;
        target.transaction = null;
        target.merchant = null;
        target.equipment = null;
        target.transactionRel = null;
        target.merchantRel = null;
        target.deviceRel = null;

        // Each listener is detached before the reference is dropped, so the views no longer hold
        // listeners that call back into the fragment.
        view2131363227.setOnClickListener(null);
        view2131363227 = null;
        view2131363518.setOnClickListener(null);
        view2131363518 = null;
        view2131362786.setOnClickListener(null);
        view2131362786 = null;
        view2131362266.setOnClickListener(null);
        view2131362266 = null;
        view2131363454.setOnClickListener(null);
        view2131363454 = null;
        view2131363793.setOnClickListener(null);
        view2131363793 = null;
        view2131363422.setOnClickListener(null);
        view2131363422 = null;
        view2131361957.setOnClickListener(null);
        view2131361957 = null;
        view2131362096.setOnClickListener(null);
        view2131362096 = null;
        view2131363514.setOnClickListener(null);
        view2131363514 = null;
        view2131362775.setOnClickListener(null);
        view2131362775 = null;
        view2131362346.setOnClickListener(null);
        view2131362346 = null;
    }
}
