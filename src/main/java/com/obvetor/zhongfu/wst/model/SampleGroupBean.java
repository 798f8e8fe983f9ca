/*
 * Implements the library's BaseGroupBean so an expandable adapter can ask a day group for its
 * child count, for a child by index and whether it expands. All three answers come from the same
 * mList. Totals and time are held alongside as plain fields.
 */
package com.obvetor.zhongfu.wst.model;

import com.hgdendi.expandablerecycleradapter.BaseGroupBean;

import java.util.List;

/**
 * A day of the income list with its trades.
 */
public class SampleGroupBean implements BaseGroupBean<SampleChildBean> {
    private List<SampleChildBean> mList;
    private String proceedsAmount;
    private String proceedsDescendant;
    /**
     * proceedsTotal is a double here, while each child keeps its proceedsTotal as a string, so the
     * two are filled separately.
     */
    private double proceedsTotal;
    private boolean select;
    private String time;

    public List<SampleChildBean> getmList() {
        return mList;
    }

    public void setmList(List<SampleChildBean> mList) {
        this.mList = mList;
    }

    public String getProceedsAmount() {
        return proceedsAmount;
    }

    public void setProceedsAmount(String proceedsAmount) {
        this.proceedsAmount = proceedsAmount;
    }

    public String getProceedsDescendant() {
        return proceedsDescendant;
    }

    public void setProceedsDescendant(String proceedsDescendant) {
        this.proceedsDescendant = proceedsDescendant;
    }

    public double getProceedsTotal() {
        return proceedsTotal;
    }

    public void setProceedsTotal(double proceedsTotal) {
        this.proceedsTotal = proceedsTotal;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * A null list counts as zero children, so a group made without setmList shows as empty rather
     * than failing.
     */
    @Override
    public int getChildCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Unlike getChildCount, this has no null guard. On a group with no list it throws
     * NullPointerException, and an index outside 0 to size-1 throws IndexOutOfBoundsException from
     * the list.
     */
    @Override
    public SampleChildBean getChildAt(int childIndex) {
        return mList.get(childIndex);
    }

    /**
     * Derived from getChildCount, so a null or empty list gives false, while a list of 3 children
     * gives true.
     */
    @Override
    public boolean isExpandable() {
        return getChildCount() > 0;
    }
}
