package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of trade income per day.
 */
public class GTransactionModel {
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
    public static class RowsDTO {
        private String proceedsAmount;
        private String proceedsDescendant;
        private double proceedsTotal;
        private String statisticsTime;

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

        public String getStatisticsTime() {
            return statisticsTime;
        }

        public void setStatisticsTime(String statisticsTime) {
            this.statisticsTime = statisticsTime;
        }
    }
}
