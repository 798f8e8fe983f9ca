/*
 * Holds one page of single devices plus a separate count, built empty and filled through setters.
 * Each row identifies a device by id, device serial and QR serial, and carries its stock and bind
 * states, its bind time, and the merchant and lower-agent text. Nothing here validates or converts
 * the values, and the getters return what was set.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of single devices of one model, with their stock and bind states.
 */
public class DevicePageModel {
    /**
     * Null until setRows is called. The total is stored separately and is not derived from this
     * list.
     */
    private List<DevicePageModel.RowsDTO> rows;
    private int total;

    public List<DevicePageModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<DevicePageModel.RowsDTO> rows) {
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
         * Both states are Strings here, while DeviceSearchModel keeps bindStatus and stockStatus
         * as ints. Code that handles both row types cannot share its comparisons, and an unset
         * state here is null, not 0.
         */
        private String bindStatus;
        private String bindTime;
        private String deviceId;
        private String deviceSn;
        private String merchantInfo;
        private String qrSn;
        /**
         * An int code, so an unset value reads 0.
         */
        private int snType;
        private String stockStatus;
        private String subordinateAgentInfo;

        public String getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(String bindStatus) {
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

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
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

        public String getStockStatus() {
            return stockStatus;
        }

        public void setStockStatus(String stockStatus) {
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
