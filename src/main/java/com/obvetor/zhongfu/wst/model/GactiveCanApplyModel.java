package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of merchants that can be entered in an activity.
 */
public class GactiveCanApplyModel {
    private List<GactiveCanApplyModel.RowsDTO> rows;
    private int total;

    public List<GactiveCanApplyModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<GactiveCanApplyModel.RowsDTO> rows) {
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
        private String idcardName;
        private String merchantId;
        private int merchantType;
        private String shopName;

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

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
