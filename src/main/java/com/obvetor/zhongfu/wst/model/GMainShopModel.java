/*
 * Describes one main store choice by merchant id, channel code, type and name, plus a select flag
 * that the shown code only stores and returns. The flag starts false, so a freshly built instance
 * counts as unselected until setSelect(true) is called.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A main store a branch store can be joined to.
 */
public class GMainShopModel {
    private String channelCode;
    private String merchantId;
    /**
     * An unset merchantType reads as 0, with no range check in the setter.
     */
    private int merchantType;
    private boolean select;
    private String shopName;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
