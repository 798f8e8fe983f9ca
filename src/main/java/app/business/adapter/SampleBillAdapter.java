/*
 * Renders an expandable bill list. Each group row is a dated summary with three money totals, and
 * each child row is one entry with a store name, pay-type icon, amounts and time. Group rows
 * change margin, background and arrow angle with the group's select flag, and the last child of a
 * group gets a bottom gap. As a result, a selected group and its children sit together and the gap
 * follows the last child. The mode field only switches the date label on group rows.
 */
package app.business.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvetor.zhongfu.wst.R;

import com.obvetor.zhongfu.wst.app.App;
import com.obvetor.zhongfu.wst.model.SampleChildBean;
import com.obvetor.zhongfu.wst.model.SampleGroupBean;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;

import app.util.DateUtils2;
import app.util.DensityUtils;
import app.util.MoneyUtils;
import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

public class SampleBillAdapter extends BaseExpandableRecyclerViewAdapter<SampleGroupBean, SampleChildBean, SampleBillAdapter.GroupViewHolder, SampleBillAdapter.ChildViewHolder> {
    public List<SampleGroupBean> groups;
    /**
     * Gap size in pixels, computed once in the constructor from 10 dp and used for the group and
     * last-child margins.
     */
    public int itemSpacing = 0;
    /**
     * 0 selects the first date label on group rows and any other value the second; setMode changes
     * it for rows bound afterwards.
     */
    public int mode = 0;

    public SampleBillAdapter(List<SampleGroupBean> list, int i) {
        this.mode = i;
        this.groups = list;
        // Reads the application context, so the App context must be available when the adapter is
        // built.
        this.itemSpacing = DensityUtils.dp2px(App.getContext(), 10.0f);
    }

    public void setMode(int i) {
        this.mode = i;
    }

    @Override
    public int getGroupCount() {
        // groups must be non-null here.
        return this.groups.size();
    }

    @Override
    public SampleGroupBean getGroupItem(int i) {
        return this.groups.get(i);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, SampleGroupBean sampleGroupBean, SampleChildBean sampleChildBean) {
        ((RecyclerView.LayoutParams) childViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, sampleChildBean.isLastChild() ? this.itemSpacing : 0);
        childViewHolder.storeName.setText(sampleChildBean.getStoreName());
        // Pay types 1 and 2 have their own icons; any other value falls back to the third.
        childViewHolder.icon.setImageResource(sampleChildBean.getPayType() == 1 ? 2131689609 : sampleChildBean.getPayType() == 2 ? 2131689607 : 2131689608);
        // Amounts are formatted by MoneyUtils and prefixed with a currency sign.
        childViewHolder.amountText.setText("￥" + MoneyUtils.formatAmount(sampleChildBean.getAmount()));
        childViewHolder.proceedsTotalText.setText("￥" + MoneyUtils.formatAmount(sampleChildBean.getProceedsTotal()));
        childViewHolder.proceedsAmountText.setText("￥" + MoneyUtils.formatAmount(sampleChildBean.getProceedsAmount()));
        childViewHolder.storeName.setText(sampleChildBean.getStoreName());
        childViewHolder.timeText.setText(DateUtils2.formatDateTime(sampleChildBean.getTime()));
        if (sampleChildBean.isLastChild()) {
            childViewHolder.container.setBackgroundResource(2131231178);
        }
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder groupViewHolder, SampleGroupBean sampleGroupBean, boolean z) {
        String str;
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) groupViewHolder.contentLayout.getLayoutParams();
        // A selected group drops its bottom margin so its first child sits directly below it,
        // while an unselected group keeps a gap of itemSpacing before the next group.
        if (sampleGroupBean.isSelect()) {
            layoutParams.setMargins(0, 0, 0, 0);
            groupViewHolder.contentLayout.setBackgroundResource(2131231223);
        } else {
            layoutParams.setMargins(0, 0, 0, this.itemSpacing);
            groupViewHolder.contentLayout.setBackgroundResource(2131231222);
        }
        // The row at adapter position 0 gets itemSpacing above and below whatever its select
        // state, overriding the margins set just before; e.g. a selected first group still has a
        // bottom gap.
        if (groupViewHolder.getAdapterPosition() == 0) {
            int i = this.itemSpacing;
            layoutParams.setMargins(0, i, 0, i);
        }
        // The arrow is turned 180 degrees when the group is selected.
        groupViewHolder.arrowIcon.setRotation(sampleGroupBean.isSelect() ? 180.0f : 0.0f);
        StringBuilder sb = new StringBuilder();
        if (this.mode == 0) {
            str = "分润日期：";
        } else {
            str = "支付日期：";
        }
        sb.append(str);
        sb.append(DateUtils2.formatDate(sampleGroupBean.getTime()));
        groupViewHolder.dateText.setText(sb.toString());
        groupViewHolder.proceedsTotalText.setText("￥" + MoneyUtils.formatAmount(sampleGroupBean.getProceedsTotal()));
        groupViewHolder.proceedsAmountText.setText("￥" + MoneyUtils.formatAmount(sampleGroupBean.getProceedsAmount()));
        groupViewHolder.descendantText.setText("￥" + MoneyUtils.formatAmount(sampleGroupBean.getProceedsDescendant()));
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int i) {
        return new ChildViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558786, viewGroup, false));
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup viewGroup, int i) {
        return new GroupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558787, viewGroup, false));
    }

    public static class GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
        public ImageView arrowIcon;
        public TextView dateText;
        public IconFontTextView proceedsTotalText;
        public IconFontTextView proceedsAmountText;
        public IconFontTextView descendantText;
        public RelativeLayout contentLayout;

        /**
         * Left empty; the arrow rotation is set in onBindGroupViewHolder from the select flag
         * instead.
         */
        @Override
        public void onExpandStatusChanged(RecyclerView.Adapter adapter, boolean z) {
        }

        /**
         * Views are looked up once per holder and reused across binds.
         */
        public GroupViewHolder(View view) {
            super(view);
            this.arrowIcon = (ImageView) view.findViewById(2131361980);
            this.dateText = (TextView) view.findViewById(R.id.time);
            this.proceedsTotalText = (IconFontTextView) view.findViewById(2131363513);
            this.proceedsAmountText = (IconFontTextView) view.findViewById(2131363014);
            this.descendantText = (IconFontTextView) view.findViewById(2131363341);
            this.contentLayout = (RelativeLayout) view.findViewById(2131363169);
        }
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView icon;
        public TextView storeName;
        public TextView amountText, proceedsAmountText, proceedsTotalText, timeText;

        public ChildViewHolder(View view) {
            super(view);
            this.container = (LinearLayout) view.findViewById(2131362152);
            this.icon = (ImageView) view.findViewById(2131362557);
            this.storeName = (TextView) view.findViewById(2131363331);
            this.amountText = (TextView) view.findViewById(2131361961);
            this.proceedsAmountText = (TextView) view.findViewById(2131361968);
            this.proceedsTotalText = (TextView) view.findViewById(2131363493);
            this.timeText = (TextView) view.findViewById(R.id.time);
        }
    }
}
