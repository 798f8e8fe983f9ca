/*
 * Binds the activity's views and click handlers for ButterKnife. The constructor looks up seven
 * required views by id and stores them in the activity's fields, then routes clicks on the screen,
 * freeze-list and withdrawal views to the activity's onClick through debouncing listeners. unbind
 * undoes this once: it clears those fields, detaches the listeners and drops its references, and a
 * second call throws.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class MyPurseListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    public MyPurseListActivity target;

    /**
     * Kept only so unbind can detach the listeners from these three views.
     */
    public View screenView;
    public View freezeListView;
    public View withdrawalView;

    public MyPurseListActivity_ViewBinding(final MyPurseListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // description string names the field in that error.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.stickyLayout, "field 'stickyLayout'", StickyHeaderLayout.class);
        target.withdrawableBalance = Utils.findRequiredViewAsType(source, R.id.withdrawable_balance, "field 'withdrawableBalance'", IconFontTextView.class);
        target.frozenAmount = Utils.findRequiredViewAsType(source, R.id.frozen_amount, "field 'frozenAmount'", IconFontTextView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.screen, "method 'onClick'");
        screenView = view;
        // The debouncing listener drops taps that arrive too close together before they reach
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.freeze_list, "method 'onClick'");
        freezeListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.withdrawal, "method 'onClick'");
        withdrawalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyPurseListActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.refreshLayout = null;
        target.recycler = null;
        target.stickyLayout = null;
        target.withdrawableBalance = null;
        target.frozenAmount = null;
        target.noDataLin = null;

        // Detaching the listeners removes the anonymous listeners' reference to target from these
        // views.
        screenView.setOnClickListener(null);
        screenView = null;
        freezeListView.setOnClickListener(null);
        freezeListView = null;
        withdrawalView.setOnClickListener(null);
        withdrawalView = null;
    }
}
