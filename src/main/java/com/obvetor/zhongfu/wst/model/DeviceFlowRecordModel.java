/*
 * Holds one page of transfer records as a list of row objects plus a separate count. No
 * constructor is declared, so Java supplies an empty one, and every field is filled through the
 * setters. The getters hand back exactly what was stored, so the list from getRows is the same
 * object that was passed to setRows, and changes to it show in the model. Each row pairs a start
 * and an end serial for both the device and the QR code, with int codes for snType and
 * transferType.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of device transfer (allocate and recall) records.
 */
public class DeviceFlowRecordModel {
    /**
     * Null until setRows is called, so code that walks the page needs a null check. An empty page
     * exists only if an empty list was set.
     */
    private List<DeviceFlowRecordModel.RowsDTO> rows;
    /**
     * Stored apart from rows and never checked against rows.size(). A page of 10 rows can carry a
     * total of 57, and a model never given a total reads 0.
     */
    private int total;

    public List<DeviceFlowRecordModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<DeviceFlowRecordModel.RowsDTO> rows) {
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
        private String batchNum;
        private String createTime;
        private String deviceModelName;
        private String deviceTypeName;
        private String endDeviceSn;
        private String endQrSn;
        private String lowAgentInfo;
        /**
         * snType and transferType are plain int codes with no check on their values. An unset code
         * reads 0, which cannot be told apart from a 0 that was set.
         */
        private int snType;
        private String startDeviceSn;
        private String startQrSn;
        private int transferType;

        public String getBatchNum() {
            return batchNum;
        }

        public void setBatchNum(String batchNum) {
            this.batchNum = batchNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeviceModelName() {
            return deviceModelName;
        }

        public void setDeviceModelName(String deviceModelName) {
            this.deviceModelName = deviceModelName;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public String getEndDeviceSn() {
            return endDeviceSn;
        }

        public void setEndDeviceSn(String endDeviceSn) {
            this.endDeviceSn = endDeviceSn;
        }

        public String getEndQrSn() {
            return endQrSn;
        }

        public void setEndQrSn(String endQrSn) {
            this.endQrSn = endQrSn;
        }

        public String getLowAgentInfo() {
            return lowAgentInfo;
        }

        public void setLowAgentInfo(String lowAgentInfo) {
            this.lowAgentInfo = lowAgentInfo;
        }

        public int getSnType() {
            return snType;
        }

        public void setSnType(int snType) {
            this.snType = snType;
        }

        public String getStartDeviceSn() {
            return startDeviceSn;
        }

        public void setStartDeviceSn(String startDeviceSn) {
            this.startDeviceSn = startDeviceSn;
        }

        public String getStartQrSn() {
            return startQrSn;
        }

        public void setStartQrSn(String startQrSn) {
            this.startQrSn = startQrSn;
        }

        public int getTransferType() {
            return transferType;
        }

        public void setTransferType(int transferType) {
            this.transferType = transferType;
        }
    }
}
