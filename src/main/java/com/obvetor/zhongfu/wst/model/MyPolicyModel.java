/*
 * Holds one page of policy rows together with a total count. The rows use the nested RowsDTO
 * class, and the total is stored apart from the list.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of the activity policies given to the agent.
 */
public class MyPolicyModel {
    /**
     * Null until setRows is called; nothing here creates an empty list.
     */
    private List<MyPolicyModel.RowsDTO> rows;
    /**
     * Stored apart from rows.size(), so it can be larger: for example, a page of 10 rows may come
     * with a total of 25, and paging code should compare the number of rows loaded against it.
     */
    private int total;

    public List<MyPolicyModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<MyPolicyModel.RowsDTO> rows) {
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
        private String activityPolicyId;
        private String activityPolicyName;
        /**
         * An int status that defaults to 0 when unset; nothing here limits its range.
         */
        private int configStatus;
        /**
         * Read through isDefaultStatus, the getter form used for booleans; it is false when unset.
         */
        private boolean defaultStatus;

        public String getActivityPolicyId() {
            return activityPolicyId;
        }

        public void setActivityPolicyId(String activityPolicyId) {
            this.activityPolicyId = activityPolicyId;
        }

        public String getActivityPolicyName() {
            return activityPolicyName;
        }

        public void setActivityPolicyName(String activityPolicyName) {
            this.activityPolicyName = activityPolicyName;
        }

        public int getConfigStatus() {
            return configStatus;
        }

        public void setConfigStatus(int configStatus) {
            this.configStatus = configStatus;
        }

        public boolean isDefaultStatus() {
            return defaultStatus;
        }

        public void setDefaultStatus(boolean defaultStatus) {
            this.defaultStatus = defaultStatus;
        }
    }
}
