/*
 * Holds one group's heading, its two totals and its entry list as plain fields, with no logic. The
 * constructor sets the heading and both totals. The entry list and the custom-time value stay null
 * until their setters are called.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A month (or custom date range) group of the wallet statement, with its totals and entries.
 */
public class GroupEntity {
    /**
     * Null until setChildren is called, because the constructor never creates a list, so readers
     * must allow for null.
     */
    private List<ChildEntity> children;
    private String head;
    /**
     * Kept as a String rather than a boolean, and no constructor argument sets it.
     */
    private String isCustomTime;
    private String totalBill;
    private String totalEntry;

    /**
     * The argument order is entry total, bill total, heading, which differs from the field order;
     * all three are Strings, so swapping the two totals still compiles.
     */
    public GroupEntity(String totalEntry, String totalBill, String head) {
        this.totalEntry = totalEntry;
        this.totalBill = totalBill;
        this.head = head;
    }

    public List<ChildEntity> getChildren() {
        return children;
    }

    public void setChildren(List<ChildEntity> children) {
        this.children = children;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getIsCustomTime() {
        return isCustomTime;
    }

    public void setIsCustomTime(String isCustomTime) {
        this.isCustomTime = isCustomTime;
    }

    public String getTotalBill() {
        return totalBill;
    }

    public void setTotalBill(String totalBill) {
        this.totalBill = totalBill;
    }

    public String getTotalEntry() {
        return totalEntry;
    }

    public void setTotalEntry(String totalEntry) {
        this.totalEntry = totalEntry;
    }
}
