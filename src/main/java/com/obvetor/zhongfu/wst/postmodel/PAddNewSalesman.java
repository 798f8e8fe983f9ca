/*
 * Plain bean holding the settlement mobile number and the SMS code sent to it. It has only getters
 * and setters and does no validation.
 */
package com.obvetor.zhongfu.wst.postmodel;

/**
 * The request for the SMS code that adds a salesman.
 */
public class PAddNewSalesman {
    private String settlementMobile;
    private String smsCode;

    public String getSettlementMobile() {
        return settlementMobile;
    }

    public void setSettlementMobile(String settlementMobile) {
        this.settlementMobile = settlementMobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
