package com.obvetor.zhongfu.wst.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the single trades behind an income entry.
 */
public class GTransactionDetailsChildModel implements Serializable {
    private List<RowsDTO> rows;
    private int total;

    public List<RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<RowsDTO> rows) {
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
        private String activityPolicyName;
        private String agentSubordinateInfo;
        private String entryState;
        private String merchantId;
        private String orderNo;
        private String payTime;
        private String proceedsAmount;
        private String proceedsCostRate;
        private String proceedsDescendant;
        private String proceedsTotal;
        private String shopName;
        private String transAgentInfo;
        private String transAmount;
        private String transRate;
        private String transSalesmanInfo;
        private int transType;

        public String getActivityPolicyName() {
            return activityPolicyName;
        }

        public void setActivityPolicyName(String activityPolicyName) {
            this.activityPolicyName = activityPolicyName;
        }

        public String getAgentSubordinateInfo() {
            return agentSubordinateInfo;
        }

        public void setAgentSubordinateInfo(String agentSubordinateInfo) {
            this.agentSubordinateInfo = agentSubordinateInfo;
        }

        public String getEntryState() {
            return entryState;
        }

        public void setEntryState(String entryState) {
            this.entryState = entryState;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getProceedsAmount() {
            return proceedsAmount;
        }

        public void setProceedsAmount(String proceedsAmount) {
            this.proceedsAmount = proceedsAmount;
        }

        public String getProceedsCostRate() {
            return proceedsCostRate;
        }

        public void setProceedsCostRate(String proceedsCostRate) {
            this.proceedsCostRate = proceedsCostRate;
        }

        public String getProceedsDescendant() {
            return proceedsDescendant;
        }

        public void setProceedsDescendant(String proceedsDescendant) {
            this.proceedsDescendant = proceedsDescendant;
        }

        public String getProceedsTotal() {
            return proceedsTotal;
        }

        public void setProceedsTotal(String proceedsTotal) {
            this.proceedsTotal = proceedsTotal;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getTransAgentInfo() {
            return transAgentInfo;
        }

        public void setTransAgentInfo(String transAgentInfo) {
            this.transAgentInfo = transAgentInfo;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public void setTransAmount(String transAmount) {
            this.transAmount = transAmount;
        }

        public String getTransRate() {
            return transRate;
        }

        public void setTransRate(String transRate) {
            this.transRate = transRate;
        }

        public String getTransSalesmanInfo() {
            return transSalesmanInfo;
        }

        public void setTransSalesmanInfo(String transSalesmanInfo) {
            this.transSalesmanInfo = transSalesmanInfo;
        }

        public int getTransType() {
            return transType;
        }

        public void setTransType(int transType) {
            this.transType = transType;
        }
    }
}
