/*
 * Describes one page of drafts: rows holds this page's entries and total the count over all pages.
 * Each row is a plain bean holding the draft id, account, shop name, a merchant type code, a fill
 * ratio and a creation time, all set through setters.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of saved merchant onboarding drafts.
 */
public class GDraftModel {
    /**
     * Null when the reply has no rows; check before iterating.
     */
    private List<GDraftModel.RowsDTO> rows;
    private int total;

    public List<GDraftModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<GDraftModel.RowsDTO> rows) {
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
        private String account;
        private String createTime;
        /**
         * The fill ratio is text as sent, so any percent sign or rounding comes from the reply;
         * parse it before comparing.
         */
        private String fillRatio;
        private String id;
        /**
         * merchantType is a raw int code and reads 0 when absent.
         */
        private int merchantType;
        private String shopName;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFillRatio() {
            return fillRatio;
        }

        public void setFillRatio(String fillRatio) {
            this.fillRatio = fillRatio;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
