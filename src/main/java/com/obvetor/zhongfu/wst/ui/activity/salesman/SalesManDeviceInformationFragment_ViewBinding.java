/*
 * Copies the fragment's two bound views out of the inflated layout into its public fields, failing
 * at once if either id is missing or has another type. unbind nulls those fields and the target,
 * so a second unbind call throws IllegalStateException.
 */
package com.obvetor.zhongfu.wst.ui.activity.salesman;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.R;

public class SalesManDeviceInformationFragment_ViewBinding implements Unbinder {
    public SalesManDeviceInformationFragment target;

    public SalesManDeviceInformationFragment_ViewBinding(SalesManDeviceInformationFragment target, View source) {
        this.target = target;

        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_content, "field 'noDataLin'", ConstraintLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SalesManDeviceInformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataLin = null;
        target.mRecyclerView = null;
    }
}
