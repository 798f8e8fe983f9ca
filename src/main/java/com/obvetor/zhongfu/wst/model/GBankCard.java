/*
 * Holds a bank name and an int card type in a plain bean.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A bank card type recognised from a card number.
 */
public class GBankCard {
    private String bank;
    /**
     * bankType is a raw int code with no mapping here; a reply that omits it reads 0.
     */
    private int bankType;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public int getBankType() {
        return bankType;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }
}
