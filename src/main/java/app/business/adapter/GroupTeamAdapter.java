/*
 * Drives a grouped list in which every group has a header, its children and a footer. Headers show
 * six indicator images whose picture depends on a per-group type code, and a tap on any of them
 * goes to the ChildClickListener with position 0. Children show six figures, one formatted as
 * money. Group and child counts come from the list given to the constructor, with null lists
 * counted as empty, and the footer binds nothing.
 */
package app.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.zhongfu.wst.model.GroupTeamTopEntity;
import com.obvetor.zhongfu.wst.ui.base.BaseActivity;

import app.util.MoneyUtils;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.List;

public class GroupTeamAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Receives header image taps; it must be set through setListener before any tap, since clicks
     * call it without a null check.
     */
    public ChildClickListener listener;
    public List<GroupTeamTopEntity> groups;

    @Override
    public int getChildLayout(int i) {
        // The child, footer and header layouts are fixed, and hasHeader/hasFooter return true for
        // every group, so each group renders as header, children, footer.
        return 2131558738;
    }

    @Override
    public int getFooterLayout(int i) {
        return 2131558739;
    }

    @Override
    public int getHeaderLayout(int i) {
        return 2131558740;
    }

    @Override
    public boolean hasFooter(int i) {
        return true;
    }

    @Override
    public boolean hasHeader(int i) {
        return true;
    }

    public interface ChildClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Static accessor that the anonymous click listeners use to read the listener at tap time, so
     * a listener set after binding still receives taps.
     */
    public static ChildClickListener getListener(GroupTeamAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(ChildClickListener childClickListener) {
        this.listener = childClickListener;
    }

    public GroupTeamAdapter(Context context, List<GroupTeamTopEntity> list) {
        super(context);
        // Keeps the caller's list itself rather than a copy made here, so changes to it show once
        // the adapter is told to refresh.
        this.groups = list;
    }

    @Override
    public int getGroupCount() {
        List<GroupTeamTopEntity> list = this.groups;
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A group with a null children list counts as zero children, but the group itself must
        // exist at index i.
        List<GroupTeamTopEntity.ChildTeamTopEntity> children = this.groups.get(i).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder expandableViewHolder, int i) {
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder expandableViewHolder, int i) {
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4;
        boolean z5;
        // Each image uses the same three-way choice: the group's higher code selects the first
        // image, its lower code the second, and anything else the third. For example, newStoreType
        // 2 selects the first image, 1 the second and 0 the third.
        GroupTeamTopEntity groupTeamTopEntity = this.groups.get(i);
        ImageView imageView = (ImageView) expandableViewHolder.get(2131361930);
        ImageView imageView2 = (ImageView) expandableViewHolder.get(2131362023);
        ImageView imageView3 = (ImageView) expandableViewHolder.get(2131363504);
        ImageView imageView4 = (ImageView) expandableViewHolder.get(2131363508);
        ImageView imageView5 = (ImageView) expandableViewHolder.get(2131363334);
        ImageView imageView6 = (ImageView) expandableViewHolder.get(2131362474);
        if (groupTeamTopEntity.getNewStoreType() == 2) {
            z = true;
        } else {
            z = false;
        }
        // Starts as the second image for the device indicator. deviceType 12 switches it to the
        // first and any value other than 11 to the third, so only 11 keeps this default.
        int i2 = 2131689711;
        imageView.setImageResource(z ? 2131689709 : groupTeamTopEntity.getNewStoreType() == 1 ? 2131689711 : 2131689710);
        // Bound-device codes are 4 and 3, following the same pattern as the store codes above.
        if (groupTeamTopEntity.getBindDeviceType() == 4) {
            z2 = true;
        } else {
            z2 = false;
        }
        imageView2.setImageResource(z2 ? 2131689709 : groupTeamTopEntity.getBindDeviceType() == 3 ? 2131689711 : 2131689710);
        if (groupTeamTopEntity.getTranAmountType() == 6) {
            z3 = true;
        } else {
            z3 = false;
        }
        imageView3.setImageResource(z3 ? 2131689709 : groupTeamTopEntity.getTranAmountType() == 5 ? 2131689711 : 2131689710);
        if (groupTeamTopEntity.getTranNumType() == 8) {
            z4 = true;
        } else {
            z4 = false;
        }
        imageView4.setImageResource(z4 ? 2131689709 : groupTeamTopEntity.getTranNumType() == 7 ? 2131689711 : 2131689710);
        if (groupTeamTopEntity.getMerNumType() == 10) {
            z5 = true;
        } else {
            z5 = false;
        }
        imageView5.setImageResource(z5 ? 2131689709 : groupTeamTopEntity.getMerNumType() == 9 ? 2131689711 : 2131689710);
        if (groupTeamTopEntity.getDeviceType() == 12) {
            i2 = 2131689709;
        } else if (groupTeamTopEntity.getDeviceType() != 11) {
            i2 = 2131689710;
        }
        imageView6.setImageResource(i2);
        // All six images report position 0, so the listener must tell them apart by the clicked
        // view.
        imageView.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                GroupTeamAdapter.getListener(GroupTeamAdapter.this).onItemClick(view, 0);
            }
        });
        imageView2.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                GroupTeamAdapter.getListener(GroupTeamAdapter.this).onItemClick(view, 0);
            }
        });
        imageView3.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                GroupTeamAdapter.getListener(GroupTeamAdapter.this).onItemClick(view, 0);
            }
        });
        imageView4.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                GroupTeamAdapter.getListener(GroupTeamAdapter.this).onItemClick(view, 0);
            }
        });
        imageView5.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                GroupTeamAdapter.getListener(GroupTeamAdapter.this).onItemClick(view, 0);
            }
        });
        imageView6.setOnClickListener(new BaseActivity.SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                GroupTeamAdapter.getListener(GroupTeamAdapter.this).onItemClick(view, 0);
            }
        });
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder expandableViewHolder, int i, int i2) {
        TextView textView = (TextView) expandableViewHolder.get(2131361929);
        TextView textView2 = (TextView) expandableViewHolder.get(2131362017);
        TextView textView3 = (TextView) expandableViewHolder.get(2131363503);
        TextView textView4 = (TextView) expandableViewHolder.get(2131363507);
        TextView textView5 = (TextView) expandableViewHolder.get(2131363333);
        TextView textView6 = (TextView) expandableViewHolder.get(2131362473);
        GroupTeamTopEntity.ChildTeamTopEntity childTeamTopEntity = this.groups.get(i).getChildren().get(i2);
        textView.setText(childTeamTopEntity.getMerNum());
        textView2.setText(childTeamTopEntity.getBindDeviceNum());
        // Only the transaction amount goes through MoneyUtils; the three count fields below become
        // strings by concatenation with an empty string.
        textView3.setText(MoneyUtils.formatAmount(childTeamTopEntity.getTransAmount()));
        textView4.setText("" + childTeamTopEntity.getTransNum());
        textView5.setText("" + childTeamTopEntity.getMerTotal());
        textView6.setText("" + childTeamTopEntity.getDeviceTotal());
    }
}
