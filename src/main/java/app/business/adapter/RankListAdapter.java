/*
 * Feeds a grouped ranking list in which each team entry is a group. The group's header carries the
 * fixed text 名称, its children are ranked salesmen, and its footer stays empty. A child row shows
 * either a crown image or its rank number, plus the salesman name. Row taps go to a
 * GroupTeamAdapter.ChildClickListener. Counts follow the teams list and each entity's children,
 * with null counted as zero.
 */
package app.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.model.GroupAgentTeamTopEntity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

import java.util.List;

import com.obvetor.zhongfu.wst.R;

/**
 * 排行榜列表适配器
 */
public class RankListAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Kept by reference from the constructor; it may be null, which getGroupCount() reports as
     * zero groups.
     */
    public List<GroupAgentTeamTopEntity> teams;

    public RankListAdapter(Context context, List<GroupAgentTeamTopEntity> teams) {
        super(context);
        this.teams = teams;
    }

    @Override
    public boolean hasHeader(int i) {
        return true;
    }

    @Override
    public boolean hasFooter(int i) {
        return true;
    }

    @Override
    public void onBindHeaderViewHolder(final com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition) {
        // The header ignores groupPosition and the group's data, so every group header reads the
        // same.
        holder.setText(2131362852, "名称");
    }


    /**
     * The listener type is borrowed from GroupTeamAdapter, so one implementation can be given to
     * both adapters.
     */
    public GroupTeamAdapter.ChildClickListener listener;

    public void setListener(GroupTeamAdapter.ChildClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindChildViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition, int childPosition) {

        LinearLayout container = holder.get(2131362859);
        TextView serialTv = (IconFontTextView) holder.get(R.id.top);
        ImageView crownImg = holder.get(2131363475);
        TextView nameTv = holder.get(2131362852);
        GroupAgentTeamTopEntity.ChildTeamTopEntity model = teams.get(groupPosition).getChildren().get(childPosition);

        // Visibility follows the row's position within the group, while the crown image and the
        // number follow getRankNo(). The two agree when the children are ordered by rank starting
        // at 1. Example: child 0 with rank 1 shows the crown set to 2131689527, and child 5 with
        // rank 6 hides the crown and shows "6".
        crownImg.setVisibility(childPosition < 3 ? View.VISIBLE : View.GONE);
        serialTv.setVisibility(childPosition < 3 ? View.GONE : View.VISIBLE);

        if (model.getRankNo() <= 3) {

            // Ranks 1 and 2 each pick their own image; 3, and any rank of 0 or below, fall to
            // 2131689560.
            crownImg.setImageResource(model.getRankNo() == 1 ? 2131689527
                    : (model.getRankNo() == 2 ? 2131689676 : 2131689560));

        } else {
            serialTv.setText(String.valueOf(model.getRankNo()));
        }
        nameTv.setText(model.getSalesmanName());

        container.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                // childPosition is the index within the group, captured at bind time. The group
                // index is not passed, so the listener cannot tell groups apart from this value
                // alone.
                RankListAdapter.this.listener.onItemClick(v, childPosition);
            }
        });

    }


    @Override
    public void onBindFooterViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public int getGroupCount() {
        if (teams == null) {
            return 0;
        } else {
            return teams.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with null children keeps its header and footer but has no rows.
        List<GroupAgentTeamTopEntity.ChildTeamTopEntity> childData = teams.get(groupPosition).getChildren();
        if (childData == null) {
            return 0;
        } else {
            return teams.get(groupPosition).getChildren().size();
        }
    }

    /**
     * Like the header and footer layouts, the child layout is fixed for the whole adapter.
     */
    @Override
    public int getChildLayout(int groupPosition) {
        return 2131558741;
    }

    @Override
    public int getHeaderLayout(int groupPosition) {
        return 2131558742;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 2131558739;
    }
}
