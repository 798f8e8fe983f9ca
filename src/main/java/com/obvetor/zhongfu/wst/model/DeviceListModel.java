/*
 * Holds one page of device model rows plus a separate count, built empty and filled through
 * setters. Each row names a model and its type by id and name and gives an image reference. It
 * also carries the allotable, recallable, bound and unbound counts for that model. The getters
 * return the stored references unchanged, and nothing here copies or checks the list.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of device models held by the agent, with the counts per state.
 */
public class DeviceListModel {
    /**
     * Null until setRows is called. The total below is stored on its own and need not equal
     * rows.size().
     */
    private List<DeviceListModel.RowsDTO> rows;
    private int total;

    public List<DeviceListModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<DeviceListModel.RowsDTO> rows) {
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
         * All four counts are Strings, not numbers, so any sum or comparison needs parsing first.
         * A count never set is null rather than 0. Compared as text, "3" sorts after "12".
         */
        private String allotableNum;
        private String bindedNum;
        private String deviceModelId;
        private String deviceModelName;
        private String devicePic;
        private String deviceTypeId;
        private String deviceTypeName;
        private String recallableNum;
        /**
         * Unlike the counts this is an int, so an unset value reads 0.
         */
        private int snType;
        private String unbindNum;

        public String getAllotableNum() {
            return allotableNum;
        }

        public void setAllotableNum(String allotableNum) {
            this.allotableNum = allotableNum;
        }

        public String getBindedNum() {
            return bindedNum;
        }

        public void setBindedNum(String bindedNum) {
            this.bindedNum = bindedNum;
        }

        public String getDeviceModelId() {
            return deviceModelId;
        }

        public void setDeviceModelId(String deviceModelId) {
            this.deviceModelId = deviceModelId;
        }

        public String getDeviceModelName() {
            return deviceModelName;
        }

        public void setDeviceModelName(String deviceModelName) {
            this.deviceModelName = deviceModelName;
        }

        public String getDevicePic() {
            return devicePic;
        }

        public void setDevicePic(String devicePic) {
            this.devicePic = devicePic;
        }

        public String getDeviceTypeId() {
            return deviceTypeId;
        }

        public void setDeviceTypeId(String deviceTypeId) {
            this.deviceTypeId = deviceTypeId;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public String getRecallableNum() {
            return recallableNum;
        }

        public void setRecallableNum(String recallableNum) {
            this.recallableNum = recallableNum;
        }

        public int getSnType() {
            return snType;
        }

        public void setSnType(int snType) {
            this.snType = snType;
        }

        public String getUnbindNum() {
            return unbindNum;
        }

        public void setUnbindNum(String unbindNum) {
            this.unbindNum = unbindNum;
        }
    }
}
