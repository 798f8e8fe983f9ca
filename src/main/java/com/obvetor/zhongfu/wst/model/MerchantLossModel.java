/*
 * Holds two merchant counts as Strings, with no logic.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The counts of merchants with falling trade and with no trade.
 */
public class MerchantLossModel {
    /**
     * Both counts are text, so an unset one is null rather than 0, and comparing them needs
     * parsing first.
     */
    private String continuousDeclineNum;
    private String noTurnoverNum;

    public String getContinuousDeclineNum() {
        return continuousDeclineNum;
    }

    public void setContinuousDeclineNum(String continuousDeclineNum) {
        this.continuousDeclineNum = continuousDeclineNum;
    }

    public String getNoTurnoverNum() {
        return noTurnoverNum;
    }

    public void setNoTurnoverNum(String noTurnoverNum) {
        this.noTurnoverNum = noTurnoverNum;
    }
}
