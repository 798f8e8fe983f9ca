/*
 * Holds three summary amounts as strings kept exactly as given, so any arithmetic or comparison
 * needs parsing first. Each reads null, not zero, until set.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The cashback totals of the compliance and device standard lists.
 */
public class GMerchantSummaryModel {
    private String cashbackDescendant;
    private String cashbackTotal;
    private String totalAmount;

    public String getCashbackDescendant() {
        return cashbackDescendant;
    }

    public void setCashbackDescendant(String cashbackDescendant) {
        this.cashbackDescendant = cashbackDescendant;
    }

    public String getCashbackTotal() {
        return cashbackTotal;
    }

    public void setCashbackTotal(String cashbackTotal) {
        this.cashbackTotal = cashbackTotal;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
