/*
 * Holds the home page totals as plain fields with no logic. The merchant and device counts are
 * Strings, while the trade amount and trade count are numeric.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The home page totals: trade amount and count, merchants and devices.
 */
public class HomeSummaryModel {
    private String deviceNum;
    private String merchantNum;
    /**
     * A double, so a sum such as 0.1 + 0.2 is not exact; it defaults to 0.0 when unset.
     */
    private double transAmount;
    /**
     * A long that defaults to 0, so an unset value reads the same as zero trades.
     */
    private long transNum;

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getMerchantNum() {
        return merchantNum;
    }

    public void setMerchantNum(String merchantNum) {
        this.merchantNum = merchantNum;
    }

    public double getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(double transAmount) {
        this.transAmount = transAmount;
    }

    public long getTransNum() {
        return transNum;
    }

    public void setTransNum(long transNum) {
        this.transNum = transNum;
    }
}
