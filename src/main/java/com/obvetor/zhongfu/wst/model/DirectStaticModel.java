/*
 * Pairs an int merchant type code with its count. The count is a String, so it needs parsing
 * before any arithmetic. An unset count is null and an unset type reads 0.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The merchant count of one merchant type, for the merchant list tabs.
 */
public class DirectStaticModel {
    private int merchantType;
    private String merchantTypeCount;

    public int getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(int merchantType) {
        this.merchantType = merchantType;
    }

    public String getMerchantTypeCount() {
        return merchantTypeCount;
    }

    public void setMerchantTypeCount(String merchantTypeCount) {
        this.merchantTypeCount = merchantTypeCount;
    }
}
