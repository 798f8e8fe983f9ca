/*
 * Describes one page of activity merchants: rows carries this page's entries and total the count
 * across all pages. Deserializing fills both through the setters. The rows list is held as given,
 * so a caller that edits it changes the model. The class is not Serializable, so it cannot be
 * passed through Java serialization as it stands.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of merchants already entered in an activity.
 */
public class GActiveAleryCanApplyModel {
    /**
     * Stays null when the reply has no rows key, so check it before iterating.
     */
    private List<GActiveAleryCanApplyModel.RowsDTO> rows;
    /**
     * Counts entries over all pages, not the size of rows; e.g. total 45 with 10 rows per page
     * gives 45 / 10 = 4.5, rounded up to five pages, the last holding 5 rows.
     */
    private int total;

    public List<GActiveAleryCanApplyModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<GActiveAleryCanApplyModel.RowsDTO> rows) {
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
         * activeStatus and merchantType are raw int codes; a missing key reads as 0, which cannot
         * be told apart from a real code 0.
         */
        private int activeStatus;
        /**
         * The times are kept as the text the server sent; no parsing or time zone is applied here.
         */
        private String auditTime;
        private String createTime;
        private String endTime;
        private String idcardName;
        private String merchantId;
        private int merchantType;
        private String remark;
        private String shopName;

        public int getActiveStatus() {
            return activeStatus;
        }

        public void setActiveStatus(int activeStatus) {
            this.activeStatus = activeStatus;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getIdcardName() {
            return idcardName;
        }

        public void setIdcardName(String idcardName) {
            this.idcardName = idcardName;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public int getMerchantType() {
            return merchantType;
        }

        public void setMerchantType(int merchantType) {
            this.merchantType = merchantType;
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
    }
}
