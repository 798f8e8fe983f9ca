/*
 * Connects SubordinateMerchantFragment's noDataLin and mRecyclerView fields to views in the given
 * layout when constructed. unbind sets both fields and the target to null, and calling it a second
 * time throws IllegalStateException.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.obvetor.zhongfu.wst.R;

public class SubordinateMerchantFragment_ViewBinding implements Unbinder {
    public SubordinateMerchantFragment target;

    public SubordinateMerchantFragment_ViewBinding(SubordinateMerchantFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the stated
        // type.
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", ConstraintLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", LRecyclerView.class);
    }

    @Override
    public void unbind() {
        SubordinateMerchantFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataLin = null;
        target.mRecyclerView = null;
    }
}
