/*
 * Binds the seven views that RunningTabActivity declares with BindView into its public fields, and
 * clears them again on unbind. The constructor looks up each view by id in source and checks its
 * type. unbind drops the target first, so it can run only once per binding.
 */
package com.obvetor.zhongfu.wst.ui.activity.resultsummary;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class RunningTabActivity_ViewBinding implements Unbinder {
    public RunningTabActivity target;

    public RunningTabActivity_ViewBinding(RunningTabActivity target, View source) {
        this.target = target;

        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", ConstraintLayout.class);
        target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", IconFontTextView.class);
        target.theNumber = Utils.findRequiredViewAsType(source, R.id.the_number, "field 'theNumber'", IconFontTextView.class);
    }

    @Override
    public void unbind() {
        RunningTabActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields removes the activity's references to the views of the layout.
        target.titlebarView = null;
        target.refreshLayout = null;
        target.recycler = null;
        target.noDataLin = null;
        target.storeName = null;
        target.money = null;
        target.theNumber = null;
    }
}
