/*
 * Holds one page of serial-number search hits plus a separate count, built empty and filled
 * through setters. Each row carries the device id, device and QR serials, model and type names,
 * bind time, and merchant and lower-agent text. It also holds three int codes: bindStatus,
 * stockStatus and snType. The getters return the stored references, so the list is shared with
 * whoever set it.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of devices found by serial number search.
 */
public class DeviceSearchModel {
    /**
     * Null until setRows is called. An empty result is an empty list only if one was set.
     */
    private List<DeviceSearchModel.RowsDTO> rows;
    /**
     * Not tied to rows.size(), so a page of 20 hits may carry a total of 150.
     */
    private int total;

    public List<DeviceSearchModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<DeviceSearchModel.RowsDTO> rows) {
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
         * An int here, while DevicePageModel keeps the field of the same name as a String. A
         * missing value reads 0 and cannot be told from a 0 that was set.
         */
        private int bindStatus;
        private String bindTime;
        private String deviceId;
        private String deviceModelName;
        private String deviceSn;
        private String deviceTypeName;
        private String merchantInfo;
        private String qrSn;
        private int snType;
        /**
         * Handled like bindStatus: there is no range check, and the value is 0 when unset.
         */
        private int stockStatus;
        private String subordinateAgentInfo;

        public int getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(int bindStatus) {
            this.bindStatus = bindStatus;
        }

        public String getBindTime() {
            return bindTime;
        }

        public void setBindTime(String bindTime) {
            this.bindTime = bindTime;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceModelName() {
            return deviceModelName;
        }

        public void setDeviceModelName(String deviceModelName) {
            this.deviceModelName = deviceModelName;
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

        public String getMerchantInfo() {
            return merchantInfo;
        }

        public void setMerchantInfo(String merchantInfo) {
            this.merchantInfo = merchantInfo;
        }

        public String getQrSn() {
            return qrSn;
        }

        public void setQrSn(String qrSn) {
            this.qrSn = qrSn;
        }

        public int getSnType() {
            return snType;
        }

        public void setSnType(int snType) {
            this.snType = snType;
        }

        public int getStockStatus() {
            return stockStatus;
        }

        public void setStockStatus(int stockStatus) {
            this.stockStatus = stockStatus;
        }

        public String getSubordinateAgentInfo() {
            return subordinateAgentInfo;
        }

        public void setSubordinateAgentInfo(String subordinateAgentInfo) {
            this.subordinateAgentInfo = subordinateAgentInfo;
        }
    }
}
