/*
 * Holds the data tab totals as six String fields with no logic, so any arithmetic or comparison
 * needs parsing by the caller.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The data tab totals, with the agent and salesman counts.
 */
public class HomeSummaryNewModel {
    /**
     * The agent and salesman counts exist only in this model; HomeSummaryModel has neither.
     */
    private String agentNumber;
    private String deviceNum;
    private String merchantNum;
    private String salesmanNumber;
    /**
     * Unlike in HomeSummaryModel, the amount and count here are Strings, so they stay null rather
     * than 0 when unset, and the two models cannot be swapped for one another.
     */
    private String transAmount;
    /**
     * A String; compared as text, "9" sorts after "10", so parse it before any ordering.
     */
    private String transNum;

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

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

    public String getSalesmanNumber() {
        return salesmanNumber;
    }

    public void setSalesmanNumber(String salesmanNumber) {
        this.salesmanNumber = salesmanNumber;
    }

    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getTransNum() {
        return transNum;
    }

    public void setTransNum(String transNum) {
        this.transNum = transNum;
    }
}
