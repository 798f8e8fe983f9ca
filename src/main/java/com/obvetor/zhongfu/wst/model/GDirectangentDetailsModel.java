/*
 * Describes one page of per-agent figures: rows holds this page and total the count over all
 * pages. Each row pairs an agent id and info text with averages and a count, all kept as text
 * exactly as sent. Nothing is averaged or summed here, and the rows list is held as received.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of a direct agent's figures.
 */
public class GDirectangentDetailsModel {
    /**
     * Null when the reply lacks rows; check before iterating.
     */
    private List<GDirectangentDetailsModel.RowsDTO> rows;
    /**
     * Counts entries across all pages; a missing value reads 0.
     */
    private int total;

    public List<GDirectangentDetailsModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<GDirectangentDetailsModel.RowsDTO> rows) {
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
        private String agentInfo;
        /**
         * The averages are strings computed outside this class. Parse them before comparing or
         * totalling, since as text "9.5" sorts after "10.2".
         */
        private String avgStoreNum;
        private String avgStoreTransAmount;
        private String avgTransNum;
        private String liveMerNum;

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getAgentInfo() {
            return agentInfo;
        }

        public void setAgentInfo(String agentInfo) {
            this.agentInfo = agentInfo;
        }

        public String getAvgStoreNum() {
            return avgStoreNum;
        }

        public void setAvgStoreNum(String avgStoreNum) {
            this.avgStoreNum = avgStoreNum;
        }

        public String getAvgStoreTransAmount() {
            return avgStoreTransAmount;
        }

        public void setAvgStoreTransAmount(String avgStoreTransAmount) {
            this.avgStoreTransAmount = avgStoreTransAmount;
        }

        public String getAvgTransNum() {
            return avgTransNum;
        }

        public void setAvgTransNum(String avgTransNum) {
            this.avgTransNum = avgTransNum;
        }

        public String getLiveMerNum() {
            return liveMerNum;
        }

        public void setLiveMerNum(String liveMerNum) {
            this.liveMerNum = liveMerNum;
        }
    }
}
