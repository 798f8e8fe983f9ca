/*
 * Holds the row shape for wallet freeze records. The outer class declares no fields of its own, so
 * it only scopes RowsDTO, and each RowsDTO is a plain bean filled field by field through its
 * setters. Both classes are Serializable, so a row can go through Java serialization as long as
 * every field it holds stays serializable.
 */
package com.obvetor.zhongfu.wst.model;

import java.io.Serializable;

/**
 * A page of frozen-amount records of the wallet.
 */
public class FreezeListModel implements Serializable {
    /**
     * One row of the page.
     */
    public static class RowsDTO implements Serializable {
        private String createTime;
        /**
         * freezingSource and frozenState hold the raw int codes from the reply; nothing here maps
         * them to text, and a missing key leaves 0.
         */
        private int freezingSource;
        private int frozenState;
        /**
         * The amount is text, so it keeps exactly the digits received; parse it before doing any
         * arithmetic.
         */
        private String preFrozenAmount;
        private String remarks;
        private String serialNo;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getFreezingSource() {
            return freezingSource;
        }

        public void setFreezingSource(int freezingSource) {
            this.freezingSource = freezingSource;
        }

        public int getFrozenState() {
            return frozenState;
        }

        public void setFrozenState(int frozenState) {
            this.frozenState = frozenState;
        }

        public String getPreFrozenAmount() {
            return preFrozenAmount;
        }

        public void setPreFrozenAmount(String preFrozenAmount) {
            this.preFrozenAmount = preFrozenAmount;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }
    }
}
