/*
 * Carries one page as a list of rows plus a total count, each with its own getter and setter;
 * nothing ties the two together, so total is whatever the filler set and need not equal
 * rows.size().
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of fee rate change records.
 */
public class UpdateRateModel {
    /**
     * Null until setRows runs; the setter stores the list it is given, so changes made through the
     * reference from getRows are seen by every holder of this object.
     */
    private List<UpdateRateModel.RowsDTO> rows;
    private int total;

    public List<UpdateRateModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<UpdateRateModel.RowsDTO> rows) {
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
        private String createBy;
        private String createTime;
        private String effectiveTime;
        private String remark;
        /**
         * A bare int code that reads 0 when unset; its meaning is not defined here, and the three
         * times above are plain strings that are never parsed.
         */
        private int updateStatus;

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getUpdateStatus() {
            return updateStatus;
        }

        public void setUpdateStatus(int updateStatus) {
            this.updateStatus = updateStatus;
        }
    }
}
