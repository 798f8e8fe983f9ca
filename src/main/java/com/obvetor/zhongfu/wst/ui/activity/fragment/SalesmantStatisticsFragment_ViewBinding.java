/*
 * Connects SalesmantStatisticsFragment's fields to views in the given layout and routes clicks on
 * its four clickable views to the fragment's onClick. The constructor does this for each view in
 * turn. It looks up the view, casts it into the matching fragment field, keeps it so its listener
 * can be removed later, and attaches a DebouncingOnClickListener. refreshLayout and recycler are
 * only assigned. unbind clears every field and listener, and a second call throws
 * IllegalStateException.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;

public class SalesmantStatisticsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only while bound; unbind uses null here to detect a repeated call.
     */
    public SalesmantStatisticsFragment target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    public View dayView;
    public View monthView;
    public View timeView;
    public View timeIconView;

    public SalesmantStatisticsFragment_ViewBinding(final SalesmantStatisticsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string is
        // used in that error's message.
        view = Utils.findRequiredView(source, R.id.day, "field 'day' and method 'onClick'");
        target.day = Utils.castView(view, R.id.day, "field 'day'", TextView.class);
        dayView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onClick
        // with the clicked view, whose id onClick switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onClick'");
        target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
        monthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onClick'");
        target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
        timeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.time_icon, "field 'timeIcon' and method 'onClick'");
        target.timeIcon = Utils.castView(view, R.id.time_icon, "field 'timeIcon'", ImageView.class);
        timeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two views get no click handling and are only cast into their fields.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SalesmantStatisticsFragment target = this.target;
        // Clearing twice is an error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.day = null;
        target.month = null;
        target.time = null;
        target.timeIcon = null;
        target.refreshLayout = null;
        target.recycler = null;

        // Listeners are removed from the kept views so that they no longer point at the fragment
        // after unbinding.
        dayView.setOnClickListener(null);
        dayView = null;
        monthView.setOnClickListener(null);
        monthView = null;
        timeView.setOnClickListener(null);
        timeView = null;
        timeIconView.setOnClickListener(null);
        timeIconView = null;
    }
}
