/*
 * Finds the fragment's three declared views by id and stores them in its fields, then clears them
 * in unbind.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TeamSalesmanFragment_ViewBinding implements Unbinder {
    public TeamSalesmanFragment target;

    public TeamSalesmanFragment_ViewBinding(TeamSalesmanFragment target, View source) {
        this.target = target;

        // Throws if the id is not in the inflated layout or the found view is not a RecyclerView.
        target.recycler = Utils.findRequiredViewAsType(source, 2131363092, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131363100, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, 2131362895, "field 'noDataLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TeamSalesmanFragment target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refreshLayout = null;
        target.noDataLin = null;
    }
}
