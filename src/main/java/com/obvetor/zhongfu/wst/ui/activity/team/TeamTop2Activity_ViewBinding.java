/*
 * Binds TeamTop2Activity's ranking views into its fields and routes clicks from today, this month,
 * yesterday, the salesman and team tabs and search to the activity's single onClick. The
 * constructor fills every field; unbind nulls them, then removes the listeners, and throws if
 * called twice.
 */
package com.obvetor.zhongfu.wst.ui.activity.team;

import android.view.View;

import androidx.annotation.UiThread;

import com.obvetor.zhongfu.wst.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.obvetor.zhongfu.wst.widget.TitlebarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the views of TeamTop2Activity and wires its click handler (written in the style of the
 * other screens' generated bindings).
 */
public class TeamTop2Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind is detected.
     */
    public TeamTop2Activity target;
    /**
     * Kept so that unbind can remove the six listeners it set.
     */
    public View[] clickViews;

    @UiThread
    public TeamTop2Activity_ViewBinding(final TeamTop2Activity target, View source) {
        this.target = target;
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        // Every field lookup is required: a missing id throws here, naming the field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // recycler1, recycler2, recyclerAgent and recyclerAgent2 are four separate lists, each
        // with its own StickyHeaderLayout bound below.
        target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
        target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
        target.recyclerAgent = Utils.findRequiredViewAsType(source, R.id.recycler_agent, "field 'recyclerAgent'", RecyclerView.class);
        target.recyclerAgent2 = Utils.findRequiredViewAsType(source, R.id.recycler_agent2, "field 'recyclerAgent2'", RecyclerView.class);
        // to_day, yesterday and to_month are bound as TextView fields and also appear among the
        // click sources.
        target.toDay = Utils.findRequiredViewAsType(source, R.id.to_day, "field 'toDay'", TextView.class);
        target.yesterday = Utils.findRequiredViewAsType(source, R.id.yesterday, "field 'yesterday'", TextView.class);
        target.toMonth = Utils.findRequiredViewAsType(source, R.id.to_month, "field 'toMonth'", TextView.class);
        // The search text; search itself is a click source with no field of its own.
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        // StickyHeaderLayout comes from the grouped-adapter library and is bound the same way as
        // the plain views.
        target.stickyHeaderLayout1 = Utils.findRequiredViewAsType(source, R.id.sticky_layout1, "field 'stickyHeaderLayout1'", StickyHeaderLayout.class);
        target.stickyHeaderLayout2 = Utils.findRequiredViewAsType(source, R.id.sticky_layout2, "field 'stickyHeaderLayout2'", StickyHeaderLayout.class);
        target.sticky_layoutAgent = Utils.findRequiredViewAsType(source, R.id.sticky_layoutAgent, "field 'sticky_layoutAgent'", StickyHeaderLayout.class);
        target.sticky_layoutAgent2 = Utils.findRequiredViewAsType(source, R.id.sticky_layoutAgent2, "field 'sticky_layoutAgent2'", StickyHeaderLayout.class);
        // The view shown when a list has no rows.
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.no_data_lin, "field 'noDataLin'", LinearLayout.class);
        target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
        target.lin2 = Utils.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
        // salesman and team are TextViews, and salesman_line and team_line are plain Views. Clicks
        // are taken from salesman_tab and team_tab, which are different ids.
        target.salesman = Utils.findRequiredViewAsType(source, R.id.salesman, "field 'salesman'", TextView.class);
        target.team = Utils.findRequiredViewAsType(source, R.id.team, "field 'team'", TextView.class);
        target.salesmanLine = Utils.findRequiredViewAsType(source, R.id.salesman_line, "field 'salesmanLine'", View.class);
        target.teamLine = Utils.findRequiredViewAsType(source, R.id.team_line, "field 'teamLine'", View.class);
        // The order does not matter; every id calls the same onClick, which must tell them apart
        // by the view's id.
        int[] ids = {R.id.to_day, R.id.to_month, R.id.yesterday, R.id.salesman_tab, R.id.team_tab, R.id.search};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A missing click view throws here, naming the method.
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The listener captures the final constructor parameter, not the field, so it
                    // still reaches the activity after unbind has cleared the field.
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // Calling unbind twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titlebarView = null;
        target.refreshLayout = null;
        target.recycler1 = null;
        target.recycler2 = null;
        target.recyclerAgent = null;
        target.recyclerAgent2 = null;
        target.toDay = null;
        target.yesterday = null;
        target.toMonth = null;
        target.editName = null;
        target.stickyHeaderLayout1 = null;
        target.stickyHeaderLayout2 = null;
        target.sticky_layoutAgent = null;
        target.sticky_layoutAgent2 = null;
        target.noDataLin = null;
        target.lin = null;
        target.lin2 = null;
        target.salesman = null;
        target.team = null;
        target.salesmanLine = null;
        target.teamLine = null;
        // The target is cleared before the listeners, but the listeners hold their own reference
        // to the activity until they are removed below.
        target = null;
        // Removing the listeners ends the last link from these views to the activity.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
    }
}
