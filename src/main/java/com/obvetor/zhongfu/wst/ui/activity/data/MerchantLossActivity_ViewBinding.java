/*
 * Looks up the seven views of MerchantLossActivity by id and stores them in its public fields,
 * failing when a required view is missing or has another type. No click listeners are set here;
 * clicks reach the activity through the title bar and the adapters. unbind nulls those fields and
 * can run only once per binding.
 */
package com.obvetor.zhongfu.wst.ui.activity.data;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class MerchantLossActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value means the fields have already
     * been released.
     */
    public MerchantLossActivity target;

    public MerchantLossActivity_ViewBinding(MerchantLossActivity target, View source) {
        this.target = target;

        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.storeNum = Utils.findRequiredViewAsType(source, R.id.storeNum, "field 'storeNum'", TextView.class);
        target.hintTitle = Utils.findRequiredViewAsType(source, R.id.hint_title, "field 'hintTitle'", TextView.class);
        target.leftTitle = Utils.findRequiredViewAsType(source, R.id.left_title, "field 'leftTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MerchantLossActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields makes a second unbind call throw
        // IllegalStateException.
        this.target = null;

        target.titlebarView = null;
        target.storeNum = null;
        target.hintTitle = null;
        target.leftTitle = null;
        target.refreshLayout = null;
        target.recycler = null;
        target.noDataLin = null;
    }
}
