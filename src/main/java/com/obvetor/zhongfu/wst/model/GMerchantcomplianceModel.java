/*
 * Carries one page of rows and a separate total. Each row names a store, an activity policy, an
 * assessment cycle, the time it reached the standard and two cashback amounts. Both the page and
 * its rows implement Serializable, so Java serialization can write the page with its rows,
 * provided the List object held in rows is serializable too.
 */
package com.obvetor.zhongfu.wst.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of merchants that reached an activity standard.
 */
public class GMerchantcomplianceModel implements Serializable {
    /**
     * Null until setRows runs; the getter hands back this same list rather than a copy.
     */
    private List<GMerchantcomplianceModel.RowsDTO> rows;
    private int total;

    public List<GMerchantcomplianceModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<GMerchantcomplianceModel.RowsDTO> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One row of the page.
     */
    public static class RowsDTO implements Serializable {
        /**
         * The rows need Serializable as well: serializing the page walks into each row, and a
         * non-serializable row would throw NotSerializableException.
         */
        private String activityPolicyName;
        private String assessCycle;
        /**
         * cashBackAmount and cashBackTotal are text, so summing rows requires parsing each value.
         * For example, "12.50" and "7.50" give 20.00 only after conversion.
         */
        private String cashBackAmount;
        private String cashBackTotal;
        private String reachStandardTime;
        private String shopName;

        public String getActivityPolicyName() {
            return activityPolicyName;
        }

        public void setActivityPolicyName(String activityPolicyName) {
            this.activityPolicyName = activityPolicyName;
        }

        public String getAssessCycle() {
            return assessCycle;
        }

        public void setAssessCycle(String assessCycle) {
            this.assessCycle = assessCycle;
        }

        public String getCashBackAmount() {
            return cashBackAmount;
        }

        public void setCashBackAmount(String cashBackAmount) {
            this.cashBackAmount = cashBackAmount;
        }

        public String getCashBackTotal() {
            return cashBackTotal;
        }

        public void setCashBackTotal(String cashBackTotal) {
            this.cashBackTotal = cashBackTotal;
        }

        public String getReachStandardTime() {
            return reachStandardTime;
        }

        public void setReachStandardTime(String reachStandardTime) {
            this.reachStandardTime = reachStandardTime;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
