/*
 * Plain bean; the card number is kept as text, so leading zeros and long numbers stay exact.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A bank card on file: bank name and card number.
 */
public class CardModel {
    private String bankCardNo;
    private String bankName;

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
