/*
 * Holds one page of wallet rows plus a total count. Each nested RowsDTO carries one entry's
 * figures. Its totalBill and totalEntry use the same names as GroupEntity's group totals. Nothing
 * here groups rows or computes totals; every value is stored as given.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of wallet entries with the balance figures.
 */
public class MyPurseListModel {
    /**
     * Null until setRows is called; the list is kept by reference, not copied.
     */
    private List<MyPurseListModel.RowsDTO> rows;
    /**
     * Kept apart from rows.size(); a second page of 10 rows may still report a total of 25.
     */
    private int total;

    public List<MyPurseListModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<MyPurseListModel.RowsDTO> rows) {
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
        /**
         * Shares balance, changeAmount, changeType, createTime, fundsType and serialNo with
         * MyPurseDetailsModel, but lacks the bank and fee fields that only the detail model holds.
         */
        private String balance;
        private String changeAmount;
        private int changeType;
        /**
         * A String, so ordering rows by comparing it depends on its text format rather than on
         * real time.
         */
        private String createTime;
        /**
         * An int code defaulting to 0, like changeType.
         */
        private int fundsType;
        /**
         * An identifier held alongside serialNo; both are Strings and null until set.
         */
        private String id;
        private String serialNo;
        /**
         * totalBill and totalEntry are stored on every row as Strings; nothing here checks that
         * rows of one group carry the same values.
         */
        private String totalBill;
        private String totalEntry;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getChangeAmount() {
            return changeAmount;
        }

        public void setChangeAmount(String changeAmount) {
            this.changeAmount = changeAmount;
        }

        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getFundsType() {
            return fundsType;
        }

        public void setFundsType(int fundsType) {
            this.fundsType = fundsType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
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
}
