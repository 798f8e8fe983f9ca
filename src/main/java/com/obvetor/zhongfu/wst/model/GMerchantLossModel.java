/*
 * Carries one page of merchant rows together with a total count. The list and the count are set
 * separately, and nothing here keeps total equal to rows.size(). Each row records a merchant, its
 * store, and the agent and salesman names above it, plus two inactivity measures: a count of
 * declining days and a days-without-turnover value.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of merchants with falling or no trade.
 */
public class GMerchantLossModel {
    /**
     * Null until setRows is called. The getter returns this same list, not a copy, so adding to or
     * clearing what it returns changes this model.
     */
    private List<GMerchantLossModel.RowsDTO> rows;
    /**
     * An unset total reads as 0, the same value an empty result would give.
     */
    private int total;

    public List<GMerchantLossModel.RowsDTO> getRows() {
        return rows;
    }

    /**
     * Stores the passed list itself, so later changes the caller makes to that list show through
     * getRows.
     */
    public void setRows(List<GMerchantLossModel.RowsDTO> rows) {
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
    public static class RowsDTO {
        private String agentCode;
        private String agentName;
        private String agentUnderName;
        /**
         * continuousDeclineDay is an int while noTurnoverDay is a String. The first can be
         * compared directly, but the second must be parsed; as text, "9" sorts after "10". An
         * unset int reads 0.
         */
        private int continuousDeclineDay;
        /**
         * lastTransTime and openTime are raw text with no date parsing, so ordering rows by time
         * needs conversion first.
         */
        private String lastTransTime;
        private String merchantId;
        private String merchantName;
        private String noTurnoverDay;
        private String openTime;
        private String salesmanName;
        private String shopName;

        public String getAgentCode() {
            return agentCode;
        }

        public void setAgentCode(String agentCode) {
            this.agentCode = agentCode;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getAgentUnderName() {
            return agentUnderName;
        }

        public void setAgentUnderName(String agentUnderName) {
            this.agentUnderName = agentUnderName;
        }

        public int getContinuousDeclineDay() {
            return continuousDeclineDay;
        }

        public void setContinuousDeclineDay(int continuousDeclineDay) {
            this.continuousDeclineDay = continuousDeclineDay;
        }

        public String getLastTransTime() {
            return lastTransTime;
        }

        public void setLastTransTime(String lastTransTime) {
            this.lastTransTime = lastTransTime;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getNoTurnoverDay() {
            return noTurnoverDay;
        }

        public void setNoTurnoverDay(String noTurnoverDay) {
            this.noTurnoverDay = noTurnoverDay;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
