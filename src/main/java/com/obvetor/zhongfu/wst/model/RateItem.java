/*
 * Pairs the current and previous rate for one trade type. Both rates are strings kept exactly as
 * set, with no parsing or comparison here.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A fee rate of one trade type, with its old value.
 */
public class RateItem {
    private String merchantDefaultD1Rate;
    private String merchantDefaultD1RateOld;
    /**
     * transType is a primitive int, so an item whose type was never set reads 0.
     */
    private int transType;

    public String getMerchantDefaultD1Rate() {
        return merchantDefaultD1Rate;
    }

    public void setMerchantDefaultD1Rate(String merchantDefaultD1Rate) {
        this.merchantDefaultD1Rate = merchantDefaultD1Rate;
    }

    public String getMerchantDefaultD1RateOld() {
        return merchantDefaultD1RateOld;
    }

    public void setMerchantDefaultD1RateOld(String merchantDefaultD1RateOld) {
        this.merchantDefaultD1RateOld = merchantDefaultD1RateOld;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }
}
