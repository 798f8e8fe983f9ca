/*
 * Wires HomeFragment's counters, five ranked rows, date labels, salesman and team labels with
 * their underline views, refresh layout, banner and marquee message into its fields. It then
 * attaches a debounced listener forwarding to onClick on twenty-one views. Each row owns topName,
 * newStore, bindDevice and left and right content fields numbered 1 to 5, and the first row's
 * content fields carry no number. unbind clears the fields and listeners and throws if called
 * twice, because it nulls target last.
 */
package com.obvetor.zhongfu.wst.ui.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;
import com.obvetor.zhongfu.wst.widget.MarqueeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binds the views of HomeFragment and forwards its clicks to onClick (written in the style of the
 * other screens' generated bindings).
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it stays set until the end of unbind and is null afterwards.
     */
    public HomeFragment target;
    /**
     * Views that received a listener, in ids order, kept for unbind.
     */
    public View[] clickViews;

    /**
     * Needs the inflated layout; each required lookup throws if its id is missing or its view is
     * of another class.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;
        // Counter fields are IconFontTextView; only time and message use R constants, and every
        // other id is a literal number that must equal the generated id of the intended view.
        target.equipment_number = Utils.findRequiredViewAsType(source, 2131362348, "field 'equipment_number'", IconFontTextView.class);
        target.transactions_number = Utils.findRequiredViewAsType(source, 2131363524, "field 'transactions_number'", IconFontTextView.class);
        target.stores_number = Utils.findRequiredViewAsType(source, 2131363339, "field 'stores_number'", IconFontTextView.class);
        target.transaction_amount = Utils.findRequiredViewAsType(source, 2131363521, "field 'transaction_amount'", IconFontTextView.class);
        // The five rows are bound field by field in the same pattern; a sixth row would need five
        // more lookups here and five more nulls in unbind.
        target.topName1 = Utils.findRequiredViewAsType(source, 2131363477, "field 'topName1'", TextView.class);
        target.newStore1 = Utils.findRequiredViewAsType(source, 2131362881, "field 'newStore1'", TextView.class);
        target.bindDevice1 = Utils.findRequiredViewAsType(source, 2131362018, "field 'bindDevice1'", TextView.class);
        target.topContentL = Utils.findRequiredViewAsType(source, 2131363465, "field 'topContentL'", TextView.class);
        target.topContentR = Utils.findRequiredViewAsType(source, 2131363470, "field 'topContentR'", TextView.class);
        target.topName2 = Utils.findRequiredViewAsType(source, 2131363478, "field 'topName2'", TextView.class);
        target.newStore2 = Utils.findRequiredViewAsType(source, 2131362882, "field 'newStore2'", TextView.class);
        target.bindDevice2 = Utils.findRequiredViewAsType(source, 2131362019, "field 'bindDevice2'", TextView.class);
        target.topContentL2 = Utils.findRequiredViewAsType(source, 2131363466, "field 'topContentL2'", TextView.class);
        target.topContentR2 = Utils.findRequiredViewAsType(source, 2131363471, "field 'topContentR2'", TextView.class);
        target.topName3 = Utils.findRequiredViewAsType(source, 2131363479, "field 'topName3'", TextView.class);
        target.newStore3 = Utils.findRequiredViewAsType(source, 2131362883, "field 'newStore3'", TextView.class);
        target.bindDevice3 = Utils.findRequiredViewAsType(source, 2131362020, "field 'bindDevice3'", TextView.class);
        target.topContentL3 = Utils.findRequiredViewAsType(source, 2131363467, "field 'topContentL3'", TextView.class);
        target.topContentR3 = Utils.findRequiredViewAsType(source, 2131363472, "field 'topContentR3'", TextView.class);
        target.topName4 = Utils.findRequiredViewAsType(source, 2131363480, "field 'topName4'", TextView.class);
        target.newStore4 = Utils.findRequiredViewAsType(source, 2131362884, "field 'newStore4'", TextView.class);
        target.bindDevice4 = Utils.findRequiredViewAsType(source, 2131362021, "field 'bindDevice4'", TextView.class);
        target.topContentL4 = Utils.findRequiredViewAsType(source, 2131363468, "field 'topContentL4'", TextView.class);
        target.topContentR4 = Utils.findRequiredViewAsType(source, 2131363473, "field 'topContentR4'", TextView.class);
        target.topName5 = Utils.findRequiredViewAsType(source, 2131363481, "field 'topName5'", TextView.class);
        target.newStore5 = Utils.findRequiredViewAsType(source, 2131362885, "field 'newStore5'", TextView.class);
        target.bindDevice5 = Utils.findRequiredViewAsType(source, 2131362022, "field 'bindDevice5'", TextView.class);
        target.topContentL5 = Utils.findRequiredViewAsType(source, 2131363469, "field 'topContentL5'", TextView.class);
        target.topContentR5 = Utils.findRequiredViewAsType(source, 2131363474, "field 'topContentR5'", TextView.class);
        // top1 to top5 are RelativeLayout row containers and all five are in the click list, so
        // tapping a row hands its container to onClick.
        target.top1 = Utils.findRequiredViewAsType(source, 2131363460, "field 'top1'", RelativeLayout.class);
        target.top2 = Utils.findRequiredViewAsType(source, 2131363461, "field 'top2'", RelativeLayout.class);
        target.top3 = Utils.findRequiredViewAsType(source, 2131363462, "field 'top3'", RelativeLayout.class);
        target.top4 = Utils.findRequiredViewAsType(source, 2131363463, "field 'top4'", RelativeLayout.class);
        target.top5 = Utils.findRequiredViewAsType(source, 2131363464, "field 'top5'", RelativeLayout.class);
        // yesterday, toMonth and toDay are both bound and clickable.
        target.yesterday = Utils.findRequiredViewAsType(source, 2131363791, "field 'yesterday'", TextView.class);
        target.toMonth = Utils.findRequiredViewAsType(source, 2131363450, "field 'toMonth'", TextView.class);
        target.toDay = Utils.findRequiredViewAsType(source, 2131363449, "field 'toDay'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // This refreshLayout is a SmartRefreshLayout, so the fragment's field must be declared
        // with that class.
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131363100, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, 2131362002, "field 'banner'", BannerViewPager.class);
        // The salesman and team TextViews receive no listener from this binding.
        target.salesman = Utils.findRequiredViewAsType(source, 2131363182, "field 'salesman'", TextView.class);
        // The underline views are plain View, so any widget class fits these ids.
        target.salesmanLine = Utils.findRequiredView(source, 2131363183, "field 'salesmanLine'");
        target.team = Utils.findRequiredViewAsType(source, 2131363383, "field 'team'", TextView.class);
        target.teamLine = Utils.findRequiredView(source, 2131363384, "field 'teamLine'");
        target.topLin = Utils.findRequiredViewAsType(source, 2131363476, "field 'topLin'", LinearLayout.class);
        target.noDataLin = Utils.findRequiredViewAsType(source, 2131362895, "field 'noDataLin'", LinearLayout.class);
        target.checkMoreTop = Utils.findRequiredViewAsType(source, 2131362148, "field 'checkMoreTop'", LinearLayout.class);
        // deviceManagement, deviceManagementUmapy, checkMoreTop and specialIndustry are clickable;
        // placeholderUmpay, topLin and noDataLin are bound only.
        target.deviceManagement = Utils.findRequiredViewAsType(source, 2131362259, "field 'deviceManagement'", LinearLayout.class);
        target.deviceManagementUmapy = Utils.findRequiredViewAsType(source, 2131362260, "field 'deviceManagementUmapy'", LinearLayout.class);
        target.placeholderUmpay = Utils.findRequiredViewAsType(source, 2131362990, "field 'placeholderUmpay'", LinearLayout.class);
        target.specialIndustry = Utils.findRequiredViewAsType(source, 2131363272, "field 'specialIndustry'", LinearLayout.class);
        target.tv_agentName = Utils.findRequiredViewAsType(source, 2131363584, "field 'tv_agentName'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", MarqueeTextView.class);
        // Twenty-one ids, each distinct; several have no field here, so those views reach the
        // fragment through onClick's argument.
        int[] ids = {2131362787, 2131362783, 2131363449, 2131363450, 2131363791, 2131362259, 2131362260, 2131363385, 2131362148, 2131363626, 2131363460, 2131363461, 2131363462, 2131363463, 2131363464, 2131362792, 2131362772, 2131363515, 2131363184, 2131363386, 2131363272};
        // Sized from ids so the array and the list always match in length.
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A missing id throws here with a message naming onClick.
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
            // One listener per view; each captures the constructor's target parameter, so clearing
            // the field in unbind does not silence it and the listeners must be removed.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // Reads the field directly instead of a local copy, which works because target is nulled
        // only on the last line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the fields makes later use by the fragment fail with a NullPointerException
        // rather than act on the old views.
        target.equipment_number = null;
        target.transactions_number = null;
        target.stores_number = null;
        target.transaction_amount = null;
        target.topName1 = null;
        target.newStore1 = null;
        target.bindDevice1 = null;
        target.topContentL = null;
        target.topContentR = null;
        target.topName2 = null;
        target.newStore2 = null;
        target.bindDevice2 = null;
        target.topContentL2 = null;
        target.topContentR2 = null;
        target.topName3 = null;
        target.newStore3 = null;
        target.bindDevice3 = null;
        target.topContentL3 = null;
        target.topContentR3 = null;
        target.topName4 = null;
        target.newStore4 = null;
        target.bindDevice4 = null;
        target.topContentL4 = null;
        target.topContentR4 = null;
        target.topName5 = null;
        target.newStore5 = null;
        target.bindDevice5 = null;
        target.topContentL5 = null;
        target.topContentR5 = null;
        target.top1 = null;
        target.top2 = null;
        target.top3 = null;
        target.top4 = null;
        target.top5 = null;
        target.yesterday = null;
        target.toMonth = null;
        target.toDay = null;
        target.time = null;
        target.refreshLayout = null;
        target.banner = null;
        target.salesman = null;
        target.salesmanLine = null;
        target.team = null;
        target.teamLine = null;
        target.topLin = null;
        target.noDataLin = null;
        target.checkMoreTop = null;
        target.deviceManagement = null;
        target.deviceManagementUmapy = null;
        target.placeholderUmpay = null;
        target.specialIndustry = null;
        target.tv_agentName = null;
        target.message = null;
        // Removes every listener set in the constructor, dropping their references to the
        // fragment.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
        // Nulled last so the fields above can still be reached through it; a later unbind then
        // hits the guard.
        target = null;
    }
}
