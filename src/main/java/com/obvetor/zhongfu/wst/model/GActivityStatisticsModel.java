/*
 * Holds two activation figures as text, exactly as the reply formats them.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The merchant activation figures on the data tab.
 */
public class GActivityStatisticsModel {
    private String activeNumber;
    /**
     * The rate is a string, so any percent sign or rounding comes from the reply; parse it before
     * doing arithmetic.
     */
    private String activeRate;

    public String getActiveNumber() {
        return activeNumber;
    }

    public void setActiveNumber(String activeNumber) {
        this.activeNumber = activeNumber;
    }

    public String getActiveRate() {
        return activeRate;
    }

    public void setActiveRate(String activeRate) {
        this.activeRate = activeRate;
    }
}
