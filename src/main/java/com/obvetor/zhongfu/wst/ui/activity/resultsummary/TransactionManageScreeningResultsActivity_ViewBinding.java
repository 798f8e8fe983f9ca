/*
 * Connects the screening-results activity to its layout. The constructor looks up seven views in
 * the given root by id and stores each, cast to its widget type, in a field of the target.
 * unbind() sets those fields back to null. The binding must be built before the activity touches
 * any of these fields, and unbind() may run only once.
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

public class TransactionManageScreeningResultsActivity_ViewBinding implements Unbinder {
    public TransactionManageScreeningResultsActivity target;

    /**
     * Each lookup is required: Butter Knife's Utils throws if the id is missing or the view has
     * another type, and the quoted text names the field in that error.
     */
    public TransactionManageScreeningResultsActivity_ViewBinding(TransactionManageScreeningResultsActivity target, View source) {
        this.target = target;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", ConstraintLayout.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", IconFontTextView.class);
        target.theNumber = Utils.findRequiredViewAsType(source, R.id.the_number, "field 'theNumber'", IconFontTextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        TransactionManageScreeningResultsActivity target = this.target;
        // target is cleared just below, so a second call finds null and throws instead of nulling
        // the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titlebarView = null;
        target.refreshLayout = null;
        target.recycler = null;
        target.noDataLin = null;
        target.money = null;
        target.theNumber = null;
        target.time = null;
    }
}
