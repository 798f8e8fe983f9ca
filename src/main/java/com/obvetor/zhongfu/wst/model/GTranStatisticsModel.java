package com.obvetor.zhongfu.wst.model;

/**
 * The per-store trade averages on the data tab.
 */
public class GTranStatisticsModel {
    private String avgStoreNum;
    private String avgStoreTransAmount;
    private String avgTransNum;

    public String getAvgStoreNum() {
        return avgStoreNum;
    }

    public void setAvgStoreNum(String avgStoreNum) {
        this.avgStoreNum = avgStoreNum;
    }

    public String getAvgStoreTransAmount() {
        return avgStoreTransAmount;
    }

    public void setAvgStoreTransAmount(String avgStoreTransAmount) {
        this.avgStoreTransAmount = avgStoreTransAmount;
    }

    public String getAvgTransNum() {
        return avgTransNum;
    }

    public void setAvgTransNum(String avgTransNum) {
        this.avgTransNum = avgTransNum;
    }
}
