/*
 * Holds one authorization record as plain fields with getters and setters and no logic; statuses
 * are kept as int codes, some with a separate text name, and the QR code is kept as a string.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A merchant's WeChat payment authorization state and its QR code.
 */
public class WxAuthModel {
    /**
     * applyStatus is a numeric code and applyStatusName a separate text; each has its own setter,
     * so nothing keeps the two in step.
     */
    private int applyStatus;
    private String applyStatusName;
    private String authGuideUrl;
    private int authState;
    private String contactName;
    private String merchantName;
    /**
     * Kept as a string; turning it into a picture is left to whoever reads it.
     */
    private String qrcodeData;
    private String rejectReason;
    private int repeatAuthType;
    private String wechatMerchantId;

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyStatusName() {
        return applyStatusName;
    }

    public void setApplyStatusName(String applyStatusName) {
        this.applyStatusName = applyStatusName;
    }

    public String getAuthGuideUrl() {
        return authGuideUrl;
    }

    public void setAuthGuideUrl(String authGuideUrl) {
        this.authGuideUrl = authGuideUrl;
    }

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getQrcodeData() {
        return qrcodeData;
    }

    public void setQrcodeData(String qrcodeData) {
        this.qrcodeData = qrcodeData;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public int getRepeatAuthType() {
        return repeatAuthType;
    }

    public void setRepeatAuthType(int repeatAuthType) {
        this.repeatAuthType = repeatAuthType;
    }

    public String getWechatMerchantId() {
        return wechatMerchantId;
    }

    public void setWechatMerchantId(String wechatMerchantId) {
        this.wechatMerchantId = wechatMerchantId;
    }
}
