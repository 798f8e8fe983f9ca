/*
 * Binds the views of RatemodifyRecordsActivity by looking up each id in the source view and
 * storing it in the matching public field, then routes clicks on R.id.time to target.onClick
 * through a debouncing listener. unbind reverses this by clearing those fields and the listener,
 * and it can run only once per binding.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class RatemodifyRecordsActivity_ViewBinding implements Unbinder {
    public RatemodifyRecordsActivity target;

    /**
     * Kept only so unbind can detach the click listener from the time view.
     */
    public View timeView;

    public RatemodifyRecordsActivity_ViewBinding(final RatemodifyRecordsActivity target, View source) {
        this.target = target;

        View view;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noData_lin, "field 'noDataLin'", LinearLayout.class);
        target.star_time = Utils.findRequiredViewAsType(source, R.id.star_time, "field 'star_time'", TextView.class);
        target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
        // The time view is only wired for clicks and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.time, "method 'onClick'");
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RatemodifyRecordsActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.refreshLayout = null;
        target.recycler = null;
        target.noDataLin = null;
        target.star_time = null;
        target.end_time = null;

        // Detaches the listener, since it holds the activity through its captured target.
        timeView.setOnClickListener(null);
        timeView = null;
    }
}
