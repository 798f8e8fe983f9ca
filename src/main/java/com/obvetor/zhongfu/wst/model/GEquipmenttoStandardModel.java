/*
 * Describes one page of devices: rows holds this page and total the count over all pages. Both the
 * page and its row type are Serializable, so the whole page can go through Java serialization with
 * its rows, provided the list implementation is serializable too. Each row is a flat bean of text
 * fields with no derived values.
 */
package com.obvetor.zhongfu.wst.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of devices that reached an activity standard.
 */
public class GEquipmenttoStandardModel implements Serializable {
    /**
     * Null when the reply has no rows; check before iterating.
     */
    private List<GEquipmenttoStandardModel.RowsDTO> rows;
    /**
     * Counts entries across all pages; a missing value reads 0.
     */
    private int total;

    public List<GEquipmenttoStandardModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<GEquipmenttoStandardModel.RowsDTO> rows) {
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
        private String activityPolicyName;
        private String assessCycle;
        /**
         * cashBackAmount and cashBackTotal are both text, and nothing here relates them. Parse
         * them before adding, since joining "9" and "1" as strings gives "91".
         */
        private String cashBackAmount;
        private String cashBackTotal;
        private String deviceModelName;
        /**
         * The serial number is kept as text, so leading zeros and letters survive.
         */
        private String deviceSn;
        private String deviceTypeName;
        /**
         * The time is text as sent; no parsing or time zone is applied here.
         */
        private String reachStandardTime;

        public String getActivityPolicyName() {
            return activityPolicyName;
        }

        public void setActivityPolicyName(String activityPolicyName) {
            this.activityPolicyName = activityPolicyName;
        }

        public String getAssessCycle() {
            return assessCycle;
        }

        public void setAssessCycle(String assessCycle) {
            this.assessCycle = assessCycle;
        }

        public String getCashBackAmount() {
            return cashBackAmount;
        }

        public void setCashBackAmount(String cashBackAmount) {
            this.cashBackAmount = cashBackAmount;
        }

        public String getCashBackTotal() {
            return cashBackTotal;
        }

        public void setCashBackTotal(String cashBackTotal) {
            this.cashBackTotal = cashBackTotal;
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

        public String getReachStandardTime() {
            return reachStandardTime;
        }

        public void setReachStandardTime(String reachStandardTime) {
            this.reachStandardTime = reachStandardTime;
        }
    }
}
