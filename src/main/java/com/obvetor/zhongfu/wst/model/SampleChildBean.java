/*
 * Holds one trade row of the expandable income list as plain fields, and SampleGroupBean hands
 * these out through getChildAt. Amounts and time are strings kept exactly as set, so formatting is
 * left to the code that fills them.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * One trade shown under a day of the income list.
 */
public class SampleChildBean {
    private String accountStatus;
    private String amount;
    private String amountToBeCredited;
    /**
     * lastChild marks the final child of its group. Nothing here sets it, so the code that builds
     * a group's list decides which entry carries the flag.
     */
    private boolean lastChild;
    /**
     * payType is a primitive int, so a row whose type was never set reads 0.
     */
    private int payType;
    private String proceedsAmount;
    private String proceedsTotal;
    /**
     * Holds the source record next to the copied display fields. The two are not linked, so
     * setting one does not change the other.
     */
    private GTransactionDetailsChildModel.RowsDTO rowsDTO;
    private String storeName;
    private String time;

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountToBeCredited() {
        return amountToBeCredited;
    }

    public void setAmountToBeCredited(String amountToBeCredited) {
        this.amountToBeCredited = amountToBeCredited;
    }

    public boolean isLastChild() {
        return lastChild;
    }

    public void setLastChild(boolean lastChild) {
        this.lastChild = lastChild;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getProceedsAmount() {
        return proceedsAmount;
    }

    public void setProceedsAmount(String proceedsAmount) {
        this.proceedsAmount = proceedsAmount;
    }

    public String getProceedsTotal() {
        return proceedsTotal;
    }

    public void setProceedsTotal(String proceedsTotal) {
        this.proceedsTotal = proceedsTotal;
    }

    public GTransactionDetailsChildModel.RowsDTO getRowsDTO() {
        return rowsDTO;
    }

    public void setRowsDTO(GTransactionDetailsChildModel.RowsDTO rowsDTO) {
        this.rowsDTO = rowsDTO;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
