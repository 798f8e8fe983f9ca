/*
 * Connects a BusinessManagerScreeningActivity's title bar, search box, search button, list and
 * refresh layout to its fields, and sends search button taps to its OnClick method. The
 * constructor fails if the layout lacks any of these ids. unbind clears the fields and detaches
 * the search listener, and it throws if called a second time.
 */
package com.obvetor.zhongfu.wst.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class BusinessManagerScreeningActivity_ViewBinding implements Unbinder {
    public BusinessManagerScreeningActivity target;

    /**
     * Kept only so unbind can remove the click listener from the search button.
     */
    public View tvSearchView;

    public BusinessManagerScreeningActivity_ViewBinding(final BusinessManagerScreeningActivity target, View source) {
        this.target = target;

        View view;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.editName =   Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'OnClick'");
        target.tv_search =   Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);

        tvSearchView = view;
        // The tapped view is passed on, and OnClick switches on its id. tv_search is the only view
        // bound with this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        target.recycler =   Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.swipRefresh =   Utils.findRequiredViewAsType(source, R.id.swipRefresh, "field 'swipRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        BusinessManagerScreeningActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.editName = null;
        target.tv_search = null;
        target.recycler = null;
        target.swipRefresh = null;

        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
