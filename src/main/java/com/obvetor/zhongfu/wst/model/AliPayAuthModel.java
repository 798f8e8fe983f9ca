/*
 * Holds the state of an Alipay merchant authorization application: merchant ids and name, a
 * contact, status codes with a display name, a guide URL, QR data and a reject reason. There are
 * no serialization annotations, and every accessor reads or writes its field directly. Integer
 * codes are stored raw, with no mapping to meanings here.
 */
package com.obvetor.zhongfu.wst.model;

public class AliPayAuthModel {


    private String alipayMerchantId;
    private String applyOrder;
    /**
     * Set separately from applyStatusName, and nothing keeps the code and the name consistent.
     */
    private int applyStatus;
    private String applyStatusName;
    private String authGuideUrl;
    /**
     * Reads 0 until it is set, so a new object cannot tell a missing state from a state of 0.
     */
    private int authState;
    private String contactName;
    private String merchantId;
    private String merchantName;
    /**
     * Stored as a plain string and neither decoded nor rendered by this class.
     */
    private String qrcodeData;
    /**
     * Null until it is set, and nothing here requires a reason to go with any status.
     */
    private String rejectReason;
    /**
     * A raw int code that reads 0 until it is set.
     */
    private int repeatAuthType;

    public String getAlipayMerchantId() {
        return alipayMerchantId;
    }

    public String getApplyOrder() {
        return applyOrder;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getApplyStatusName() {
        return applyStatusName;
    }

    public String getAuthGuideUrl() {
        return authGuideUrl;
    }

    public int getAuthState() {
        return authState;
    }

    public String getContactName() {
        return contactName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getQrcodeData() {
        return qrcodeData;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public int getRepeatAuthType() {
        return repeatAuthType;
    }

    public void setAlipayMerchantId(String alipayMerchantId) {
        this.alipayMerchantId = alipayMerchantId;
    }

    public void setApplyOrder(String applyOrder) {
        this.applyOrder = applyOrder;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setApplyStatusName(String applyStatusName) {
        this.applyStatusName = applyStatusName;
    }

    public void setAuthGuideUrl(String authGuideUrl) {
        this.authGuideUrl = authGuideUrl;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setQrcodeData(String qrcodeData) {
        this.qrcodeData = qrcodeData;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setRepeatAuthType(int repeatAuthType) {
        this.repeatAuthType = repeatAuthType;
    }
}
