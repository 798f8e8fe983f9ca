/*
 * Carries one page of ranking rows and a separate total. Each row gives a salesman's rank, name,
 * id and creation time, several figures held as text, and several int fields with names similar to
 * those figures. The class stores every value as given and defines no meaning for any of the int
 * codes.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of the salesman ranking.
 */
public class GTeamTopModel {
    /**
     * Null until set, and shared with the caller rather than copied.
     */
    private List<GTeamTopModel.RowsDTO> rows;
    /**
     * total is set apart from rows and is not checked against rows.size().
     */
    private int total;

    public List<GTeamTopModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<GTeamTopModel.RowsDTO> rows) {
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
         * bindDeviceNum, deviceTotal, merNum, merTotal, transAmount and transNum are all strings,
         * so ranking or summing by them needs parsing. As text, "9" sorts after "10".
         */
        private String bindDeviceNum;
        /**
         * The ints bindDeviceType, haveToEquipment, merNumType, newStoreType, tranAmountType and
         * tranNumType read 0 when unset, and no setter limits their range.
         */
        private int bindDeviceType;
        private String createTime;
        private String deviceTotal;
        private int haveToEquipment;
        private String id;
        private String merNum;
        private int merNumType;
        private String merTotal;
        private int newStoreType;
        /**
         * rankNo is stored as given; nothing here checks that ranks are unique or contiguous, and
         * the order of rows in the list is independent of this number.
         */
        private int rankNo;
        private String salesmanName;
        private int tranAmountType;
        private int tranNumType;
        private String transAmount;
        private String transNum;

        public String getBindDeviceNum() {
            return bindDeviceNum;
        }

        public void setBindDeviceNum(String bindDeviceNum) {
            this.bindDeviceNum = bindDeviceNum;
        }

        public int getBindDeviceType() {
            return bindDeviceType;
        }

        public void setBindDeviceType(int bindDeviceType) {
            this.bindDeviceType = bindDeviceType;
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

        public int getHaveToEquipment() {
            return haveToEquipment;
        }

        public void setHaveToEquipment(int haveToEquipment) {
            this.haveToEquipment = haveToEquipment;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMerNum() {
            return merNum;
        }

        public void setMerNum(String merNum) {
            this.merNum = merNum;
        }

        public int getMerNumType() {
            return merNumType;
        }

        public void setMerNumType(int merNumType) {
            this.merNumType = merNumType;
        }

        public String getMerTotal() {
            return merTotal;
        }

        public void setMerTotal(String merTotal) {
            this.merTotal = merTotal;
        }

        public int getNewStoreType() {
            return newStoreType;
        }

        public void setNewStoreType(int newStoreType) {
            this.newStoreType = newStoreType;
        }

        public int getRankNo() {
            return rankNo;
        }

        public void setRankNo(int rankNo) {
            this.rankNo = rankNo;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public int getTranAmountType() {
            return tranAmountType;
        }

        public void setTranAmountType(int tranAmountType) {
            this.tranAmountType = tranAmountType;
        }

        public int getTranNumType() {
            return tranNumType;
        }

        public void setTranNumType(int tranNumType) {
            this.tranNumType = tranNumType;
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
