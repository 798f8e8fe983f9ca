/*
 * Holds one page of merchant rows plus a separate count, built empty and filled through setters.
 * Each row gives the merchant id, shop name, channel code, lower-agent and salesman names, submit
 * and audit times, and a device count. It also carries int codes for audit status, merchant type,
 * and the wx and zfb auth states. The getters return what was stored, with no copying, conversion
 * or validation.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of directly signed merchants with their audit and payment-auth states.
 */
public class DirectMerchantModel {
    /**
     * Null until setRows is called. The total is kept on its own and need not equal rows.size().
     */
    private List<DirectMerchantModel.RowsDTO> rows;
    private int total;

    public List<DirectMerchantModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<DirectMerchantModel.RowsDTO> rows) {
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
         * auditTime and submitTime are text in whatever form they were set, so ordering or
         * comparing them needs parsing first.
         */
        private String auditTime;
        private String channelCode;
        private String childAgentName;
        /**
         * An int here, but DirectlyDetailsModel holds its deviceNumber as a String, so moving the
         * value between the two needs a conversion.
         */
        private int deviceNumber;
        /**
         * The int codes in this row (audit status, merchant type and both auth states) have no
         * range check. Any of them left unset reads 0, the same as a 0 that was set.
         */
        private int merchantAuditStatus;
        private String merchantId;
        private int merchantType;
        private String salesmanName;
        private String shopName;
        private String submitTime;
        private int wxAuthState;
        private int zfbAuthState;

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getChildAgentName() {
            return childAgentName;
        }

        public void setChildAgentName(String childAgentName) {
            this.childAgentName = childAgentName;
        }

        public int getDeviceNumber() {
            return deviceNumber;
        }

        public void setDeviceNumber(int deviceNumber) {
            this.deviceNumber = deviceNumber;
        }

        public int getMerchantAuditStatus() {
            return merchantAuditStatus;
        }

        public void setMerchantAuditStatus(int merchantAuditStatus) {
            this.merchantAuditStatus = merchantAuditStatus;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public int getMerchantType() {
            return merchantType;
        }

        public void setMerchantType(int merchantType) {
            this.merchantType = merchantType;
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

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public int getWxAuthState() {
            return wxAuthState;
        }

        public void setWxAuthState(int wxAuthState) {
            this.wxAuthState = wxAuthState;
        }

        public int getZfbAuthState() {
            return zfbAuthState;
        }

        public void setZfbAuthState(int zfbAuthState) {
            this.zfbAuthState = zfbAuthState;
        }
    }
}
