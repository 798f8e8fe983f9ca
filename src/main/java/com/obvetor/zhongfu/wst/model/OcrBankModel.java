/*
 * Holds the bank name and card number from a bank card scan, with no logic.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The bank card OCR reply: the bank name and the card number. Presenters hand it to the view as JSON,
 * which the view reads as an OcrCardModel.
 */
public class OcrBankModel {
    /**
     * Named like OcrCardModel's cardName and cardNum, so a JSON copy of this object maps onto
     * those two fields by name and leaves the others unset.
     */
    private String cardName;
    private String cardNum;

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
}
