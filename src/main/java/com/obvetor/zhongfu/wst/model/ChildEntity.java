/*
 * Plain bean for one wallet change: amounts and times are kept as text and shown as received, and
 * the two type fields are numeric codes.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * One wallet entry under a month group in the wallet statement list.
 */
public class ChildEntity {
    /**
     * balance and changeAmount are strings, so no rounding or sign handling happens here.
     */
    private String balance;
    private String changeAmount;
    /**
     * changeType and fundsType read 0 when the reply leaves them out.
     */
    private int changeType;
    private String createTime;
    private int fundsType;
    private String id;
    private String serialNo;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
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

    public int getFundsType() {
        return fundsType;
    }

    public void setFundsType(int fundsType) {
        this.fundsType = fundsType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
