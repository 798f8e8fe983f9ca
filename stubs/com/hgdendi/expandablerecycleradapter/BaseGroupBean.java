package com.hgdendi.expandablerecycleradapter;

/**
 * Stand-in for ExpandableRecyclerView's BaseGroupBean (not served): a group's children, as the
 * adapter reads them.
 */
public interface BaseGroupBean<ChildBean> {

    int getChildCount();

    ChildBean getChildAt(int childIndex);

    /** Whether a tap opens the group. */
    boolean isExpandable();
}
