/*
 * Finds the three views the fragment declares and stores them in its fields, then clears those
 * fields on unbind.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TeamDirectsubordinateFragment_ViewBinding implements Unbinder {
    public TeamDirectsubordinateFragment target;

    public TeamDirectsubordinateFragment_ViewBinding(TeamDirectsubordinateFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is absent from the inflated
        // layout or the view has a different type.
        target.recycler = Utils.findRequiredViewAsType(source, 2131363092, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131363100, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, 2131362895, "field 'noDataLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TeamDirectsubordinateFragment target = this.target;
        // unbind can run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refreshLayout = null;
        target.noDataLin = null;
    }
}
