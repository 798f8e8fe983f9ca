/*
 * Connects the activity's annotated fields and its click handler to views in the inflated layout,
 * and undoes this on unbind. The constructor fills each field from the source view and wires one
 * clickable view to onClick through a debouncing listener, so rapid repeated taps collapse into
 * one call. unbind may run only once: it clears the fields and the listener, then hands over to
 * the parent binding.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.ui.base.agent.BaseAgentActivity_ViewBinding;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

public class LowerLevelProfitStatsActivity_ViewBinding extends BaseAgentActivity_ViewBinding {
    public LowerLevelProfitStatsActivity target;
    public View clickView;

    public LowerLevelProfitStatsActivity_ViewBinding(LowerLevelProfitStatsActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if a view is absent or of another type, so a layout
        // missing any of these ids fails here and not later with a null field.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        target.recycler = Utils.findRequiredViewAsType(source, 2131363092, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131363100, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_date = Utils.findRequiredViewAsType(source, 2131363599, "field 'tv_date'", TextView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, 2131362895, "field 'noDataView'", LinearLayout.class);
        clickView = Utils.findRequiredView(source, 2131362686, "method 'onClick'");
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LowerLevelProfitStatsActivity target = this.target;
        // A second unbind fails at once, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titlebarView = null;
        target.recycler = null;
        target.refreshLayout = null;
        target.tv_date = null;
        target.noDataView = null;

        clickView.setOnClickListener(null);
        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        clickView = null;

        super.unbind();
    }
}
