/*
 * Looks up the views of TeamTopActivity by id under the given root and stores them in the
 * activity's fields; findRequiredView throws if a view is missing or of the wrong type. The day
 * and month tabs get click listeners that forward to the activity's onClick. dayView and monthView
 * are kept so unbind can detach those listeners. unbind clears every field and may run only once.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class TeamTopActivity_ViewBinding implements Unbinder {
    public TeamTopActivity target;

    public View dayView;
    public View monthView;

    @UiThread
    public TeamTopActivity_ViewBinding(final TeamTopActivity target, View source) {
        this.target = target;

        View view;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        view = Utils.findRequiredView(source, 2131362233, "field 'day' and method 'onClick'");
        target.day = Utils.castView(view, 2131362233, "field 'day'", TextView.class);
        dayView = view;
        // Clicks pass through ButterKnife's DebouncingOnClickListener before they reach the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131362809, "field 'month' and method 'onClick'");
        target.month = Utils.castView(view, 2131362809, "field 'month'", TextView.class);
        monthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recycler1 = Utils.findRequiredViewAsType(source, 2131363093, "field 'recycler1'", RecyclerView.class);
        target.recycler2 = Utils.findRequiredViewAsType(source, 2131363094, "field 'recycler2'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131363100, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, 2131362895, "field 'noDataLin'", LinearLayout.class);
        target.stickyHeaderLayout = Utils.findRequiredViewAsType(source, 2131363313, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamTopActivity target = this.target;
        // A second unbind throws here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebarView = null;
        target.day = null;
        target.month = null;
        target.recycler1 = null;
        target.recycler2 = null;
        target.refreshLayout = null;
        target.noDataLin = null;
        target.stickyHeaderLayout = null;

        // Listeners are removed through the stored views, because target.day and target.month were
        // already set to null above.
        dayView.setOnClickListener(null);
        dayView = null;
        monthView.setOnClickListener(null);
        monthView = null;
    }
}
