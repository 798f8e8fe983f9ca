/*
 * Connects TransactionManagementActivity to its layout. The constructor looks up the views the
 * activity declares and stores them in its fields. It also attaches debouncing click listeners to
 * the money and count labels and icons, each forwarding the tapped view to the activity's onClick.
 * The four clickable views are also kept here, because unbind() must detach their listeners after
 * nulling the activity's fields. The binding must be built before the activity uses any field, and
 * it can be unbound at most once.
 */
package com.obvetor.zhongfu.wst.ui.activity.resultsummary;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import skin.support.widget.SkinCompatImageView;

public class TransactionManagementActivity_ViewBinding implements Unbinder {
    public TransactionManagementActivity target;
    /**
     * These four are held only so unbind() can remove their listeners; the money and the_number
     * views have no field in the activity.
     */
    public View moneyView;
    public View moneyImgView;
    public View theNumberView;
    public View theNumberImgView;

    public TransactionManagementActivity_ViewBinding(final TransactionManagementActivity target, View source) {
        this.target = target;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", ConstraintLayout.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // The icon is both a field and a click target, so it is found once, then cast, and the
        // same view gets the listener.
        View view = Utils.findRequiredView(source, R.id.money_img, "field 'moneyImg' and method 'onClick'");
        target.moneyImg = Utils.castView(view, R.id.money_img, "field 'moneyImg'", SkinCompatImageView.class);
        this.moneyImgView = view;
        // Each listener forwards to the same onClick, which routes all four ids to onSortClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.the_number_img, "field 'theNumberImg' and method 'onClick'");
        target.theNumberImg = Utils.castView(view2, R.id.the_number_img, "field 'theNumberImg'", SkinCompatImageView.class);
        this.theNumberImgView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.money, "method 'onClick'");
        this.moneyView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.the_number, "method 'onClick'");
        this.theNumberView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        TransactionManagementActivity target = this.target;
        // A second call throws, because target is set to null right after this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titlebarView = null;
        target.refreshLayout = null;
        target.recycler = null;
        target.noDataLin = null;
        target.time = null;
        target.moneyImg = null;
        target.theNumberImg = null;
        // Clearing the listeners releases the anonymous classes, each of which holds the activity
        // as target.
        this.moneyImgView.setOnClickListener(null);
        this.moneyImgView = null;
        this.theNumberImgView.setOnClickListener(null);
        this.theNumberImgView = null;
        this.moneyView.setOnClickListener(null);
        this.moneyView = null;
        this.theNumberView.setOnClickListener(null);
        this.theNumberView = null;
    }
}
