/*
 * Drives a grouped ranking list of salesmen built from the same group entities as
 * GroupTeamAdapter. Headers and footers always exist but bind nothing, and each child row shows a
 * rank badge and a name. Tapping a row passes the child's position within its group to a
 * ChildClickListener borrowed from GroupTeamAdapter.
 */
package app.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.model.GroupTeamTopEntity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;
import com.obvetor.zhongfu.wst.widget.IconFontTextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.List;

import com.obvetor.zhongfu.wst.R;

public class SalesmanRankAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Must be set before a row is tapped, since the click handler calls it without a null check.
     */
    public GroupTeamAdapter.ChildClickListener listener;
    public List<GroupTeamTopEntity> teams;

    @Override
    public int getChildLayout(int i) {
        return 2131558741;
    }

    @Override
    public int getFooterLayout(int i) {
        return 2131558739;
    }

    @Override
    public int getHeaderLayout(int i) {
        return 2131558742;
    }

    @Override
    public boolean hasFooter(int i) {
        return true;
    }

    @Override
    public boolean hasHeader(int i) {
        return true;
    }

    public static GroupTeamAdapter.ChildClickListener getListener(SalesmanRankAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(GroupTeamAdapter.ChildClickListener childClickListener) {
        this.listener = childClickListener;
    }

    public SalesmanRankAdapter(Context context, List<GroupTeamTopEntity> list) {
        super(context);
        this.teams = list;
    }

    @Override
    public int getGroupCount() {
        List<GroupTeamTopEntity> list = this.teams;
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int i) {
        List<GroupTeamTopEntity.ChildTeamTopEntity> children = this.teams.get(i).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder expandableViewHolder, int i) {
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder expandableViewHolder, int i) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder expandableViewHolder, int i, final int i2) {
        LinearLayout linearLayout = (LinearLayout) expandableViewHolder.get(2131362859);
        TextView textView = (IconFontTextView) expandableViewHolder.get(R.id.top);
        ImageView imageView = (ImageView) expandableViewHolder.get(2131363475);
        TextView textView2 = (TextView) expandableViewHolder.get(2131362852);
        GroupTeamTopEntity.ChildTeamTopEntity childTeamTopEntity = this.teams.get(i).getChildren().get(i2);
        // Visibility follows the position while content follows rankNo: positions 0 to 2 show the
        // image and hide the text, and later positions do the reverse. The two agree when the row
        // at position n has rank n + 1; e.g. position 0 with rank 1 shows the first badge image.
        imageView.setVisibility(i2 < 3 ? 0 : 8);
        textView.setVisibility(i2 < 3 ? 8 : 0);
        // Ranks 1 and 2 get their own images and any other rank up to 3 gets the third; ranks
        // above 3 are written as text.
        if (childTeamTopEntity.getRankNo() <= 3) {
            imageView.setImageResource(childTeamTopEntity.getRankNo() == 1 ? 2131689527 : childTeamTopEntity.getRankNo() == 2 ? 2131689676 : 2131689560);
        } else {
            textView.setText(String.valueOf(childTeamTopEntity.getRankNo()));
        }
        textView2.setText(childTeamTopEntity.getSalesmanName());
        // i2 is final, so the listener reports this row's position within its group.
        linearLayout.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                SalesmanRankAdapter.getListener(SalesmanRankAdapter.this).onItemClick(view, i2);
            }
        });
    }
}
