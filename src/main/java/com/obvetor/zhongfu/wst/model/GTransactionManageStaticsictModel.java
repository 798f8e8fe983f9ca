package com.obvetor.zhongfu.wst.model;

/**
 * The trade totals of the trade management filter.
 */
public class GTransactionManageStaticsictModel {
    private String transAmount;
    private String transNum;

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getTransNum() {
        return transNum;
    }

    public void setTransNum(String transNum) {
        this.transNum = transNum;
    }
}
