/*
 * A single chart point read by Gson, holding a proportion, a transaction amount and a time label.
 */
package com.obvetor.zhongfu.wst.model;

import com.google.gson.annotations.SerializedName;

public class AmountChartModel {

    @SerializedName("proportion")
    private int proportion;


    @SerializedName("transAmount")
    private double transAmount;
    @SerializedName("timeStr")
    private String timeStr;

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public double getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(double transAmount) {
        this.transAmount = transAmount;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}
