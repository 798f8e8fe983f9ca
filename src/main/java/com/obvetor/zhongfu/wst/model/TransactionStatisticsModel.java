/*
 * Holds one statistics record as plain fields, each with a getter and setter and no checks, so
 * whatever a caller sets is read back unchanged.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The trade figures of one day or month.
 */
public class TransactionStatisticsModel {
    private String deviceNum;
    private String merchantNum;
    private String statisticsTime;
    private String transAmount;
    /**
     * The only numeric field; as a primitive double it reads 0.0 when never set, so an unset
     * comparison looks the same as zero.
     */
    private double transAmountCompared;
    private String transNum;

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

    public String getStatisticsTime() {
        return statisticsTime;
    }

    public void setStatisticsTime(String statisticsTime) {
        this.statisticsTime = statisticsTime;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public double getTransAmountCompared() {
        return transAmountCompared;
    }

    public void setTransAmountCompared(double transAmountCompared) {
        this.transAmountCompared = transAmountCompared;
    }

    public String getTransNum() {
        return transNum;
    }

    public void setTransNum(String transNum) {
        this.transNum = transNum;
    }
}
