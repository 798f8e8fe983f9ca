package com.obvetor.zhongfu.wst.model;

/**
 * Device details; the transfer history rows are what the screens read.
 */
public class DeviceDetailsModel {
    /**
     * One transfer of the device between agents.
     */
    public static class HistoriesDTO {
        private String createTime;
        private String lowAgentInfo;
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
