/*
 * Bean with the device's identifiers and current placement as flat fields, plus a nested list of
 * transfer rows, all filled by property name. Texts and the list stay null, and bindStatus reads
 * 0, when they are absent.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * Device details: the device, where it stands now, and its transfer history rows.
 */
public class DeviceDetailsModel {
    /**
     * deviceId, deviceSn and qrSn are separate identifiers of the same device, all kept as text.
     */
    private String deviceId;
    private String deviceSn;
    private String qrSn;
    private String deviceTypeName;
    private String deviceModelName;
    /**
     * subordinateAgentInfo and merchantInfo are ready-made texts, not nested objects.
     */
    private String subordinateAgentInfo;
    private String merchantInfo;
    /**
     * bindStatus is a numeric code; nothing here names its values.
     */
    private int bindStatus;
    /**
     * May be null rather than empty when there are no rows, so check it before iterating.
     */
    private List<HistoriesDTO> histories;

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

    public String getQrSn() {
        return qrSn;
    }

    public void setQrSn(String qrSn) {
        this.qrSn = qrSn;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public String getSubordinateAgentInfo() {
        return subordinateAgentInfo;
    }

    public void setSubordinateAgentInfo(String subordinateAgentInfo) {
        this.subordinateAgentInfo = subordinateAgentInfo;
    }

    public String getMerchantInfo() {
        return merchantInfo;
    }

    public void setMerchantInfo(String merchantInfo) {
        this.merchantInfo = merchantInfo;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public List<HistoriesDTO> getHistories() {
        return histories;
    }

    public void setHistories(List<HistoriesDTO> histories) {
        this.histories = histories;
    }

    /**
     * One transfer of the device between agents.
     */
    public static class HistoriesDTO {
        /**
         * createTime is kept as text, as received.
         */
        private String createTime;
        /**
         * lowAgentInfo is a ready-made text, like the outer agent info.
         */
        private String lowAgentInfo;
        /**
         * transferType is a numeric code that reads 0 when it is missing.
         */
        private int transferType;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLowAgentInfo() {
            return lowAgentInfo;
        }

        public void setLowAgentInfo(String lowAgentInfo) {
            this.lowAgentInfo = lowAgentInfo;
        }

        public int getTransferType() {
            return transferType;
        }

        public void setTransferType(int transferType) {
            this.transferType = transferType;
        }
    }
}
