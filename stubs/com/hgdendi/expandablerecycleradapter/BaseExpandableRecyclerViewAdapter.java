package com.hgdendi.expandablerecycleradapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Stand-in for ExpandableRecyclerView's BaseExpandableRecyclerViewAdapter (not served), in the
 * form the app calls it: a list of group rows, each followed by its children while open. A tap on
 * a group opens or closes it (unless the listener intercepts) and is reported with its adapter
 * position; a tap on a child is reported with the child and its position.
 */
public abstract class BaseExpandableRecyclerViewAdapter<GroupBean extends BaseGroupBean<ChildBean>, ChildBean,
        GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder,
        ChildViewHolder extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    /** Told of taps on the list's rows. */
    public interface ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> {
        /** Returns whether the long tap was handled. */
        boolean onGroupLongClicked(GroupBean groupItem);

        /** Returns true to keep the adapter from opening or closing the tapped group. */
        boolean onInterceptGroupExpandEvent(GroupBean groupItem, boolean isExpand);

        void onGroupClicked(GroupBean groupItem, int position);

        void onChildClicked(GroupBean groupItem, ChildBean childItem, int position);
    }

    /** Holder of a group row, told when its group opens or closes. */
    public abstract static class BaseGroupViewHolder extends RecyclerView.ViewHolder {

        public BaseGroupViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onExpandStatusChanged(RecyclerView.Adapter relatedAdapter, boolean isExpanding);
    }

    private final Set<GroupBean> mExpanded = Collections.newSetFromMap(new IdentityHashMap<>());
    private ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> mListener;

    public abstract int getGroupCount();

    public abstract GroupBean getGroupItem(int groupIndex);

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int groupViewType);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int childViewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, GroupBean groupBean, boolean isExpand);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, GroupBean groupBean, ChildBean childBean);

    public void setListener(ExpandableRecyclerViewOnClickListener<GroupBean, ChildBean> listener) {
        mListener = listener;
    }

    /** Closes every group; notify the adapter after. */
    public void collapseAll() {
        mExpanded.clear();
    }

    /** Opens the group and shows its children. */
    public void selectGroup(GroupBean groupBean) {
        mExpanded.add(groupBean);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            GroupBean group = getGroupItem(g);
            count += 1 + (mExpanded.contains(group) ? group.getChildCount() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        final GroupBean group = getGroupItem(at[0]);
        if (at[1] < 0) {
            final GroupViewHolder groupHolder = (GroupViewHolder) holder;
            onBindGroupViewHolder(groupHolder, group, mExpanded.contains(group));
            holder.itemView.setOnClickListener(v -> onGroupClick(groupHolder, group));
            holder.itemView.setOnLongClickListener(v -> mListener != null && mListener.onGroupLongClicked(group));
        } else {
            final ChildBean child = group.getChildAt(at[1]);
            onBindChildViewHolder((ChildViewHolder) holder, group, child);
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onChildClicked(group, child, holder.getAdapterPosition());
                }
            });
        }
    }

    private void onGroupClick(GroupViewHolder holder, GroupBean group) {
        int position = holder.getAdapterPosition();
        boolean expanded = mExpanded.contains(group);
        if (group.isExpandable() && (mListener == null || !mListener.onInterceptGroupExpandEvent(group, expanded))) {
            if (expanded) {
                mExpanded.remove(group);
            } else {
                mExpanded.add(group);
            }
            holder.onExpandStatusChanged(this, !expanded);
            notifyDataSetChanged();
        }
        if (mListener != null) {
            mListener.onGroupClicked(group, position);
        }
    }

    /** The group index and the child index (-1 for the group row) of an adapter position. */
    private int[] locate(int position) {
        for (int g = 0; g < getGroupCount(); g++) {
            GroupBean group = getGroupItem(g);
            if (position == 0) {
                return new int[]{g, -1};
            }
            position--;
            int children = mExpanded.contains(group) ? group.getChildCount() : 0;
            if (position < children) {
                return new int[]{g, position};
            }
            position -= children;
        }
        throw new IndexOutOfBoundsException("no row at " + position);
    }
}
