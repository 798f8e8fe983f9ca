/*
 * Feeds a grouped RecyclerView in which every team entry is a group with a header, child rows and
 * an empty footer. The header turns eight type codes on the entity into one of three shared images
 * each, and reports taps on those icons to a single AgentTeamClickListener. Each child row prints
 * one ChildTeamTopEntity's counts and formatted amount. Group and child counts come straight from
 * the teams list and each entity's children, with null treated as empty, so changing the list
 * needs a notify call on the adapter before the view reflects it.
 */
package app.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.model.GroupAgentTeamTopEntity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

import app.util.MoneyUtils;

import java.util.List;

/**
 * 团队 适配器
 */
public class GroupAgentTeamAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Kept by reference from the constructor, not copied. It may be null, which getGroupCount()
     * turns into zero groups.
     */
    public List<GroupAgentTeamTopEntity> teams;

    public GroupAgentTeamAdapter(Context context, List<GroupAgentTeamTopEntity> teams) {
        super(context);
        this.teams = teams;
    }

    @Override
    public boolean hasHeader(int i) {
        // Every group gets a header, which is where the icons are drawn.
        return true;
    }

    @Override
    public boolean hasFooter(int i) {
        // Every group also gets a footer, though onBindFooterViewHolder puts nothing into it.
        return true;
    }


    @Override
    public void onBindHeaderViewHolder(final com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition) {
        // groupPosition is always below getGroupCount(), so teams is non-null whenever this runs.
        GroupAgentTeamTopEntity entity = teams.get(groupPosition);
        ImageView typeStore = holder.get(2131361930);
        ImageView iconDevice = holder.get(2131362023);

        ImageView iconTransaction = holder.get(2131363504);
        ImageView iconTransactionNums = holder.get(2131363508);
        ImageView iconMerchant = holder.get(2131363334);
        ImageView iconDevices = holder.get(2131362474);

        ImageView iconLowAgent = holder.get(2131363415);
        ImageView iconSalemanIcon = holder.get(2131362891);

        // Each of the eight switches maps a pair of codes to three shared images. The higher code
        // of the pair gets 2131689709, the lower code gets 2131689711, and every other value,
        // including 0, gets 2131689710. The pairs rise by two per metric, 1–2 for store type up to
        // 15–16 for salesmen, so no two switches share a code.
        switch (entity.getNewStoreType()) {
            case 2:
                typeStore.setImageResource(2131689709);
                break;
            case 1:
                typeStore.setImageResource(2131689711);
                break;
            default:
                typeStore.setImageResource(2131689710);
                break;
        }

        // Example: a getBindDeviceType() of 4 shows 2131689709 and 3 shows 2131689711. A value
        // such as 2, which belongs to the store-type pair, falls to the default 2131689710.
        switch (entity.getBindDeviceType()) {
            case 4:
                iconDevice.setImageResource(2131689709);
                break;
            case 3:
                iconDevice.setImageResource(2131689711);
                break;
            default:
                iconDevice.setImageResource(2131689710);
                break;
        }

        switch (entity.getTranAmountType()) {
            case 6:
                iconTransaction.setImageResource(2131689709);
                break;
            case 5:
                iconTransaction.setImageResource(2131689711);
                break;
            default:
                iconTransaction.setImageResource(2131689710);
                break;
        }

        switch (entity.getTranNumType()) {
            case 8:
                iconTransactionNums.setImageResource(2131689709);
                break;
            case 7:
                iconTransactionNums.setImageResource(2131689711);
                break;
            default:
                iconTransactionNums.setImageResource(2131689710);
                break;
        }

        switch (entity.getMerNumType()) {
            case 10:
                iconMerchant.setImageResource(2131689709);
                break;
            case 9:
                iconMerchant.setImageResource(2131689711);
                break;
            default:
                iconMerchant.setImageResource(2131689710);
                break;
        }

        switch (entity.getDeviceType()) {
            case 12:
                iconDevices.setImageResource(2131689709);
                break;
            case 11:
                iconDevices.setImageResource(2131689711);
                break;
            default:
                iconDevices.setImageResource(2131689710);
                break;
        }

        switch (entity.getAgentType()) {
            case 14:
                iconLowAgent.setImageResource(2131689709);
                break;
            case 13:
                iconLowAgent.setImageResource(2131689711);
                break;
            default:
                iconLowAgent.setImageResource(2131689710);
                break;
        }

        switch (entity.getSalesmanType()) {
            case 16:
                iconSalemanIcon.setImageResource(2131689709);
                break;
            case 15:
                iconSalemanIcon.setImageResource(2131689711);
                break;
            default:
                iconSalemanIcon.setImageResource(2131689710);
                break;
        }

        // All eight icons report position 0 rather than the group position, so the listener can
        // tell them apart only by the View it receives.
        typeStore.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                GroupAgentTeamAdapter.this.listener.onItemClick(v, 0);
            }
        });
        iconDevice.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                GroupAgentTeamAdapter.this.listener.onItemClick(v, 0);
            }
        });
        iconTransaction.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                GroupAgentTeamAdapter.this.listener.onItemClick(v, 0);
            }
        });
        iconTransactionNums.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                GroupAgentTeamAdapter.this.listener.onItemClick(v, 0);
            }
        });

        iconMerchant.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                GroupAgentTeamAdapter.this.listener.onItemClick(v, 0);
            }
        });
        iconDevices.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                GroupAgentTeamAdapter.this.listener.onItemClick(v, 0);
            }
        });
        iconLowAgent.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                GroupAgentTeamAdapter.this.listener.onItemClick(v, 0);
            }
        });
        iconSalemanIcon.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                GroupAgentTeamAdapter.this.listener.onItemClick(v, 0);
            }
        });

    }

    /**
     * 图标点击回调
     */
    public interface AgentTeamClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * One listener serves every header of every group; it is set through setListener.
     */
    public AgentTeamClickListener listener;

    public void setListener(AgentTeamClickListener listener) {
        this.listener = listener;
    }

    /**
     * The child row assumes the group's children list is non-null; getChildrenCount() returns 0 for a null list,
     * so this is not reached in that case.
     */
    @Override
    public void onBindChildViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition, int childPosition) {
        TextView mertTv = holder.get(2131361929);
        TextView transMoneyTv = holder.get(2131363503);
        TextView transTimesTv = holder.get(2131363507);
        TextView bindDeviceTv = holder.get(2131362017);
        TextView agentTv = holder.get(2131363414);
        TextView salesTv = holder.get(2131362890);
        TextView mertCountTv = holder.get(2131363333);
        TextView deviceCountTv = holder.get(2131362473);
        // The model is looked up by group index, then child index. childPosition is below the size
        // getChildrenCount() read from this same children list.
        GroupAgentTeamTopEntity.ChildTeamTopEntity model = teams.get(groupPosition).getChildren().get(childPosition);
        mertTv.setText(model.getMerNum());
        bindDeviceTv.setText(model.getBindDeviceNum());
        // MoneyUtils.formatAmount turns the raw transaction amount into display text.
        transMoneyTv.setText(MoneyUtils.formatAmount(model.getTransAmount()));
        // Appending "" turns each count into a String, so setText always gets text; a count of 12
        // shows as "12".
        transTimesTv.setText(model.getTransNum() + "");
        mertCountTv.setText(model.getMerTotal() + "");
        agentTv.setText(model.getAgentNum() + "");
        salesTv.setText(model.getSalesmanNum() + "");
        deviceCountTv.setText(model.getDeviceTotal() + "");
    }

    @Override
    public void onBindFooterViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list shows nothing and no group position is asked
        // for.
        if (teams == null) {
            return 0;
        } else {
            return teams.size();
        }
    }

    /**
     * Assumes teams is non-null whenever a group position is asked for, which holds because getGroupCount()
     * reports 0 groups for null.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with null children still shows its header and footer, just with no child rows.
        List<GroupAgentTeamTopEntity.ChildTeamTopEntity> childData = teams.get(groupPosition).getChildren();
        if (childData == null) {
            return 0;
        } else {
            return childData.size();
        }
    }

    /**
     * None of the three layout methods looks at groupPosition, so every group uses the same child,
     * header and footer layouts.
     */
    @Override
    public int getChildLayout(int groupPosition) {
        return 2131558683;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return 2131558684;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        // This is the same footer layout id that RankListAdapter returns.
        return 2131558739;
    }
}
