/*
 * Carries the rules of one activity as a flat bean with no logic: amount bounds, cycle lengths, a
 * cumulative count and a merchant type name, each read and written on its own.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The rules of an activity (amount range, cycles and merchant type).
 */
public class GActiveEventDetails {
    /**
     * Both bounds are text, and nothing here checks that amountMin is not above amountMax. Compare
     * them only after parsing, since as text "90" sorts after "100".
     */
    private String amountMax;
    private String amountMin;
    private String cumulativeNum;
    /**
     * entryCycle is an int while rewardCycle and cumulativeNum are text, so an absent entryCycle
     * reads 0 but absent text fields read null.
     */
    private int entryCycle;
    private String merchantTypeName;
    private String rewardCycle;

    public String getAmountMax() {
        return amountMax;
    }

    public void setAmountMax(String amountMax) {
        this.amountMax = amountMax;
    }

    public String getAmountMin() {
        return amountMin;
    }

    public void setAmountMin(String amountMin) {
        this.amountMin = amountMin;
    }

    public String getCumulativeNum() {
        return cumulativeNum;
    }

    public void setCumulativeNum(String cumulativeNum) {
        this.cumulativeNum = cumulativeNum;
    }

    public int getEntryCycle() {
        return entryCycle;
    }

    public void setEntryCycle(int entryCycle) {
        this.entryCycle = entryCycle;
    }

    public String getMerchantTypeName() {
        return merchantTypeName;
    }

    public void setMerchantTypeName(String merchantTypeName) {
        this.merchantTypeName = merchantTypeName;
    }

    public String getRewardCycle() {
        return rewardCycle;
    }

    public void setRewardCycle(String rewardCycle) {
        this.rewardCycle = rewardCycle;
    }
}
