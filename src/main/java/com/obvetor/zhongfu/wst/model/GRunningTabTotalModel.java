/*
 * Holds a trade total amount and a trade count, both as strings, so the count must be parsed
 * before arithmetic; for example, "12" parses to 12. Both read null until set.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The totals of the trade flow list.
 */
public class GRunningTabTotalModel {
    private String transTotalAmount;
    private String transTotalCount;

    public String getTransTotalAmount() {
        return transTotalAmount;
    }

    public void setTransTotalAmount(String transTotalAmount) {
        this.transTotalAmount = transTotalAmount;
    }

    public String getTransTotalCount() {
        return transTotalCount;
    }

    public void setTransTotalCount(String transTotalCount) {
        this.transTotalCount = transTotalCount;
    }
}
