/*
 * Carries one page of trade records with a separate total. Each record identifies an order, its
 * store and merchant, the device or QR serial, the amount, times, a status and a type. The page
 * and its rows implement Serializable, so Java serialization can write the whole page, provided
 * the List object itself is serializable.
 */
package com.obvetor.zhongfu.wst.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of trade flow records.
 */
public class GRunntabModel implements Serializable {
    /**
     * getRows returns, and setRows stores, the very same list object, so no copy is made either
     * way; it is null until set.
     */
    private List<GRunntabModel.RowsDTO> rows;
    /**
     * total is set on its own, and nothing keeps it equal to rows.size().
     */
    private int total;

    public List<GRunntabModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<GRunntabModel.RowsDTO> rows) {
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
         * createTime and payTime are both raw text; nothing here orders or parses them.
         */
        private String createTime;
        /**
         * deviceSn and qrSn are stored independently, and nothing here requires either one to be
         * set.
         */
        private String deviceSn;
        private String deviceTypeName;
        private String merchantId;
        private String orderNo;
        /**
         * orderStatus and transType are ints whose codes are not named here; an unset one reads 0,
         * which can't be told apart from a real 0.
         */
        private int orderStatus;
        private String payTime;
        private String qrSn;
        private String remark;
        private String shopName;
        /**
         * transAmount is text, so summing a page means parsing each value; for example, "10.00"
         * and "5.50" total 15.50 only after conversion.
         */
        private String transAmount;
        private int transType;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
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

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getQrSn() {
            return qrSn;
        }

        public void setQrSn(String qrSn) {
            this.qrSn = qrSn;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public void setTransAmount(String transAmount) {
            this.transAmount = transAmount;
        }

        public int getTransType() {
            return transType;
        }

        public void setTransType(int transType) {
            this.transType = transType;
        }
    }
}
