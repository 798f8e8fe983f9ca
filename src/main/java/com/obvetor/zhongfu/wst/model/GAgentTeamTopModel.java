/*
 * Describes one page of the agent ranking: rows holds this page's agents and total the count
 * across all pages. Each row is a flat bean of ranking figures, nearly all text, filled through
 * setters with no derived values. The rows list is kept as received, so sorting or filtering it in
 * place changes what later readers of this model see.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of the lower-agent ranking.
 */
public class GAgentTeamTopModel {
    /**
     * Null when the reply has no rows key; check before iterating.
     */
    private List<RowsDTO> rows;
    /**
     * Counts every ranked agent, not only those on this page; a missing value reads 0.
     */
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
    public static class RowsDTO {
        private String agentId;
        private String agentName;
        /**
         * The count fields are strings, and comparing them as text misorders numbers: "100" sorts
         * before "20". Parse them before sorting or summing.
         */
        private String agentNum;
        private String bindDeviceNum;
        private String createTime;
        private String deviceTotal;
        private String merNum;
        private String merTotal;
        /**
         * rankNo is the only numeric field. It comes with the row, so it does not change if rows
         * are reordered locally, and a missing value reads 0.
         */
        private int rankNo;
        private String salesmanNum;
        /**
         * The amount is text, so it keeps the exact digits sent; parsing it into a double brings
         * binary rounding.
         */
        private String transAmount;
        private String transNum;

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getAgentNum() {
            return agentNum;
        }

        public void setAgentNum(String agentNum) {
            this.agentNum = agentNum;
        }

        public String getBindDeviceNum() {
            return bindDeviceNum;
        }

        public void setBindDeviceNum(String bindDeviceNum) {
            this.bindDeviceNum = bindDeviceNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeviceTotal() {
            return deviceTotal;
        }

        public void setDeviceTotal(String deviceTotal) {
            this.deviceTotal = deviceTotal;
        }

        public String getMerNum() {
            return merNum;
        }

        public void setMerNum(String merNum) {
            this.merNum = merNum;
        }

        public String getMerTotal() {
            return merTotal;
        }

        public void setMerTotal(String merTotal) {
            this.merTotal = merTotal;
        }

        public int getRankNo() {
            return rankNo;
        }

        public void setRankNo(int rankNo) {
            this.rankNo = rankNo;
        }

        public String getSalesmanNum() {
            return salesmanNum;
        }

        public void setSalesmanNum(String salesmanNum) {
            this.salesmanNum = salesmanNum;
        }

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
}
