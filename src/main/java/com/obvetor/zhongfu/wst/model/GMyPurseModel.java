/*
 * Holds the drawable and frozen amounts as doubles, which start at 0.0. Being binary floating
 * point, sums such as 0.1 + 0.2 give 0.30000000000000004, so round before display.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The wallet balance: amount that can be drawn and the frozen amount.
 */
public class GMyPurseModel {
    private double ableExtractCash;
    private double freezeAmount;

    public double getAbleExtractCash() {
        return ableExtractCash;
    }

    public void setAbleExtractCash(double ableExtractCash) {
        this.ableExtractCash = ableExtractCash;
    }

    public double getFreezeAmount() {
        return freezeAmount;
    }

    public void setFreezeAmount(double freezeAmount) {
        this.freezeAmount = freezeAmount;
    }
}
