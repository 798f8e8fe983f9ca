/*
 * Holds every field of a single wallet entry, with no logic. Money figures, bank details and times
 * are Strings, and the change and funds kinds are int codes. Nothing here checks that balance and
 * changeAmount agree.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * One wallet entry in full.
 */
public class MyPurseDetailsModel {
    /**
     * Balance and amounts are Strings, so they keep the formatting they arrive with and must be
     * parsed before any arithmetic.
     */
    private String balance;
    private String bankName;
    /**
     * Kept as a String, so leading zeros survive; stored as a number, "0123" would become 123.
     */
    private String bankNum;
    private String changeAmount;
    /**
     * An int code that defaults to 0 when unset; nothing here limits its range.
     */
    private int changeType;
    private String createTime;
    /**
     * Present only on the detail model, not on MyPurseListModel.RowsDTO; null when unset.
     */
    private String extractCashFee;
    /**
     * Also an int code defaulting to 0, independent of changeType.
     */
    private int fundsType;
    private String remarks;
    /**
     * Same name and type as the field on MyPurseListModel.RowsDTO.
     */
    private String serialNo;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNum() {
        return bankNum;
    }

    public void setBankNum(String bankNum) {
        this.bankNum = bankNum;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(String changeAmount) {
        this.changeAmount = changeAmount;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExtractCashFee() {
        return extractCashFee;
    }

    public void setExtractCashFee(String extractCashFee) {
        this.extractCashFee = extractCashFee;
    }

    public int getFundsType() {
        return fundsType;
    }

    public void setFundsType(int fundsType) {
        this.fundsType = fundsType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
