/*
 * Holds one recognised card's fields as plain values. A single model serves both ID cards and bank
 * cards, with an int cardType alongside the text fields.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An ID card or bank card recognised by OCR.
 */
public class OcrCardModel {
    private String cardName;
    private String cardNum;
    /**
     * An int that is 0 when unset, for example when it is filled from JSON of an OcrBankModel,
     * which has no such field.
     */
    private int cardType;
    /**
     * Dates are kept as text in whatever format they arrive; nothing here parses them or checks
     * them against each other.
     */
    private String expiryDate;
    private String issuingDate;
    /**
     * Independent of cardName; the two are separate fields that can each be null.
     */
    private String name;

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

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getIssuingDate() {
        return issuingDate;
    }

    public void setIssuingDate(String issuingDate) {
        this.issuingDate = issuingDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
