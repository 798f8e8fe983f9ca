/*
 * Holds a single bank name, null until it is set.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A bank name from the merchant bank-name lookup, listed by BankPickerDialog.
 */
public class BankModel {
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
