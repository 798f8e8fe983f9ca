/*
 * Plain bean read and written through its getters and setters; select starts false until it is
 * set.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A bank branch (sub-branch name and code) offered in the branch picker; select marks the chosen row.
 */
public class BankInfoModel {
    private boolean select;
    /**
     * subbranchCode and subbranchName describe the same branch as a pair; both start null.
     */
    private String subbranchCode;
    private String subbranchName;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getSubbranchCode() {
        return subbranchCode;
    }

    public void setSubbranchCode(String subbranchCode) {
        this.subbranchCode = subbranchCode;
    }

    public String getSubbranchName() {
        return subbranchName;
    }

    public void setSubbranchName(String subbranchName) {
        this.subbranchName = subbranchName;
    }
}
