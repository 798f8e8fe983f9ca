/*
 * Connects DirectagnetDetailsActivity to its layout and routes its clicks. The constructor looks
 * up each required view by id, casts it to the field's type and stores it in the activity's public
 * fields. For the three period tabs and the two sort icons it also installs a listener that
 * forwards to target.onClick. Those five views are kept here only so that unbind can detach their
 * listeners. unbind clears every bound field and may run only once per binding.
 */
package com.obvetor.zhongfu.wst.ui.activity.data;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.TitlebarView;

import skin.support.widget.SkinCompatImageView;

public class DirectagnetDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind; a null value marks a binding that has already been cleared.
     */
    public DirectagnetDetailsActivity target;

    /**
     * References to the clickable views, kept so unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    public View yesterdayView;
    public View lastWeekView;
    public View lastMonthView;
    public View tranAmountImgView;
    public View transactionsAreImgView;

    public DirectagnetDetailsActivity_ViewBinding(final DirectagnetDetailsActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, which is first found as a plain View so it can be both
        // stored in a field and given a listener.
        View view;
        // Butter Knife's findRequiredViewAsType fails when the id is absent from the layout or the
        // view has another type; the text names the field for that error.
        target.titlebarView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titlebarView'", TitlebarView.class);
        view = Utils.findRequiredView(source, R.id.yesterday, "field 'yesterday' and method 'onClick'");
        target.yesterday = Utils.castView(view, R.id.yesterday, "field 'yesterday'", TextView.class);
        yesterdayView = view;
        // Butter Knife's DebouncingOnClickListener drops a repeat click that comes in right after
        // the previous one, so one tap does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.last_week, "field 'lastWeek' and method 'onClick'");
        target.lastWeek = Utils.castView(view, R.id.last_week, "field 'lastWeek'", TextView.class);
        lastWeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.last_month, "field 'lastMonth' and method 'onClick'");
        target.lastMonth = Utils.castView(view, R.id.last_month, "field 'lastMonth'", TextView.class);
        lastMonthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The refresh layout and the recycler are bound without listeners; their handlers are set
        // in initRecycler.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tran_amount_img, "field 'tranAmountImg' and method 'onClick'");
        target.tranAmountImg = Utils.castView(view, R.id.tran_amount_img, "field 'tranAmountImg'", SkinCompatImageView.class);
        tranAmountImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.transactions_are_img, "field 'transactionsAreImg' and method 'onClick'");
        target.transactionsAreImg = Utils.castView(view, R.id.transactions_are_img, "field 'transactionsAreImg'", SkinCompatImageView.class);
        transactionsAreImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.noDataLin = Utils.findRequiredViewAsType(source, R.id.noDataLin, "field 'noDataLin'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        DirectagnetDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so a second call to unbind throws
        // IllegalStateException instead of running again.
        this.target = null;

        target.titlebarView = null;
        target.yesterday = null;
        target.lastWeek = null;
        target.lastMonth = null;
        target.refreshLayout = null;
        target.recycler = null;
        target.tranAmountImg = null;
        target.transactionsAreImg = null;
        target.noDataLin = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous listeners that call target.onClick.
        yesterdayView.setOnClickListener(null);
        yesterdayView = null;
        lastWeekView.setOnClickListener(null);
        lastWeekView = null;
        lastMonthView.setOnClickListener(null);
        lastMonthView = null;
        tranAmountImgView.setOnClickListener(null);
        tranAmountImgView = null;
        transactionsAreImgView.setOnClickListener(null);
        transactionsAreImgView = null;
    }
}
