/*
 * Holds one salesman's details as plain fields with a getter and setter each. The name, mobile and
 * merNum are strings that stay null until set, and nothing here checks or formats them.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * One salesman's details.
 */
public class SalesmanDetailsModel {
    /**
     * certifyState, modifyRateAuthor and state are primitive ints, each reading 0 until set. What
     * each value means is not defined in this class.
     */
    private int certifyState;
    private String merNum;
    private int modifyRateAuthor;
    private String salesmanMobile;
    private String salesmanName;
    private int state;

    public int getCertifyState() {
        return certifyState;
    }

    public void setCertifyState(int certifyState) {
        this.certifyState = certifyState;
    }

    public String getMerNum() {
        return merNum;
    }

    public void setMerNum(String merNum) {
        this.merNum = merNum;
    }

    public int getModifyRateAuthor() {
        return modifyRateAuthor;
    }

    public void setModifyRateAuthor(int modifyRateAuthor) {
        this.modifyRateAuthor = modifyRateAuthor;
    }

    public String getSalesmanMobile() {
        return salesmanMobile;
    }

    public void setSalesmanMobile(String salesmanMobile) {
        this.salesmanMobile = salesmanMobile;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
