/*
 * Holds two income amounts, one for the current period and one for the current month, as strings
 * kept exactly as given. Each starts null rather than "0", so displaying them needs a fallback.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The agent's income of today and of this month.
 */
public class GMyMoisteningModel {
    private String currentMonthProceedsAmount;
    private String currentProceedsAmount;

    public String getCurrentMonthProceedsAmount() {
        return currentMonthProceedsAmount;
    }

    public void setCurrentMonthProceedsAmount(String currentMonthProceedsAmount) {
        this.currentMonthProceedsAmount = currentMonthProceedsAmount;
    }

    public String getCurrentProceedsAmount() {
        return currentProceedsAmount;
    }

    public void setCurrentProceedsAmount(String currentProceedsAmount) {
        this.currentProceedsAmount = currentProceedsAmount;
    }
}
