/*
 * Shows a fund flow as grouped rows. Each GroupEntity becomes a header with a month or custom-time
 * label and two formatted totals. Each of its ChildEntity entries becomes a row with a type name
 * and icon, a signed amount, the balance and the time. Every group also gets a footer with nothing
 * bound to it. The grouped adapter base asks getGroupCount and getChildrenCount for the layout
 * shape and then calls the bind methods per position, while setGroups swaps the whole list and
 * triggers a redraw.
 */
package app.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.R;
import com.obvetor.zhongfu.wst.model.ChildEntity;
import com.obvetor.zhongfu.wst.model.GroupEntity;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

import app.util.DateUtils2;
import app.util.MoneyUtils;

import java.util.List;

public class ExpandableBillAdapter extends GroupedRecyclerViewAdapter {
    /**
     * May be null, which getGroupCount treats as zero groups.
     */
    public List<GroupEntity> groups;

    public ExpandableBillAdapter(Context context, List<GroupEntity> groups) {
        super(context);
        this.groups = groups;
    }

    // 设置资产流水列表
    public void setGroups(List<GroupEntity> groups) {
        // notifyDataChanged is called after replacing the list so the view redraws with the new groups.
        this.groups = groups;
        notifyDataChanged();
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return 2131558713;
    }

    @Override
    public int getFooterLayout(int position) {
        return 2131558714;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return 2131558715;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with null children counts as empty, but onBindChildViewHolder still reads children directly, so it
        // relies on this count being zero.
        List<ChildEntity> children = groups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public boolean hasHeader(int i) {
        // Every group has a header and, through hasFooter, a footer, so each group takes up its
        // child count plus two rows.
        return true;
    }

    @Override
    public void onBindHeaderViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition) {

        GroupEntity groupData = groups.get(groupPosition);

        // Groups without a custom time show the month block. The month is characters 4 and 5 of
        // the head parsed as an int, so a head starting "202403" shows 3. The head therefore needs
        // at least six characters, with digits in those two places.
        holder.setVisible(R.id.layout_month,TextUtils.isEmpty(groupData.getIsCustomTime()));
        holder.setText(R.id.tv_month,TextUtils.isEmpty(groupData.getIsCustomTime()) ? ""+ Integer.parseInt(groupData.getHead().substring(4,6)):"");
        // Custom-time groups get a blank month and show their custom time text here.
        holder.setText(R.id.tv_custom_time,groupData.getIsCustomTime());

        // Both totals are prefixed with the yuan sign after MoneyUtils formats the amount.
        holder.setText(R.id.tv_pay_price,"￥"+ MoneyUtils.formatAmount(groupData.getTotalEntry()));
        holder.setText(R.id.tv_payable_price,"￥"+MoneyUtils.formatAmount(groupData.getTotalBill()));
    }

    @Override
    public void onBindChildViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition, int childPosition) {
        ChildEntity childData = groups.get(groupPosition).getChildren().get(childPosition);

        ImageView imgIcon = (ImageView) holder.get(R.id.image);
        TextView tvMount = (TextView) holder.get(R.id.amount);

        String unit = "";
        // Change types 1 and 4 are shown as income with "+" and one style, and 2 and 3 as outgoing
        // with "-" and another. Any other type keeps unit empty, so the amount shows unsigned. For
        // example, type 2 with an amount of 12.5 shows "-" followed by the formatted 12.5 and "元".
        if(childData.getChangeType() == 1) {
            tvMount.setTextAppearance(2131952732);
            unit = "+";
        }else if(childData.getChangeType() == 2) {
            tvMount.setTextAppearance(2131952718);
            unit = "-";
        }else if(childData.getChangeType() == 3) {
            tvMount.setTextAppearance(2131952718);
            unit = "-";
        }else if(childData.getChangeType() == 4) {
            tvMount.setTextAppearance(2131952732);
            unit = "+";
        }

        holder.setText(R.id.tv_type, MoneyUtils.getFundsTypeName(childData.getFundsType()));
        tvMount.setText(unit + MoneyUtils.formatAmount(childData.getChangeAmount()) + "元");
        holder.setText(R.id.balance, "余额\t" + MoneyUtils.formatAmount(childData.getBalance()));
        // Dashes, spaces and colons are stripped before formatting, so "2024-03-05 14:30:00"
        // becomes "20240305143000" before it goes to formatDateTime. createTime must be non-null.
        holder.setText(R.id.time, DateUtils2.formatDateTime(childData.getCreateTime().replaceAll("-","").replaceAll(" ","").replaceAll(":","")));

        // 设置图片类型
        imgIcon.setImageResource(MoneyUtils.getFundsTypeIcon(childData.getFundsType()));
    }

    @Override
    public void onBindFooterViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int i) {

    }

    @Override
    public boolean hasFooter(int childPosition) {
        return true;
    }
}
