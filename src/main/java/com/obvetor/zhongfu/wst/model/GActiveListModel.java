/*
 * Holds one activity policy as listed: its id and names, a description and two merchant counts. It
 * is a plain bean: deserializing sets each field through its setter, and nothing is derived here.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An activity policy with its merchant counts.
 */
public class GActiveListModel {
    private String activityDesc;
    private String activityInfoName;
    /**
     * The id is kept as text, so any leading zeros or non-digit characters survive unchanged.
     */
    private String activityPolicyId;
    private String activityPolicyName;
    /**
     * merApply and merNoApply are two separate counts. Nothing here keeps them consistent with
     * each other or with any total, and both read 0 when the reply omits them.
     */
    private int merApply;
    private int merNoApply;
    private String merchantTypeName;

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getActivityInfoName() {
        return activityInfoName;
    }

    public void setActivityInfoName(String activityInfoName) {
        this.activityInfoName = activityInfoName;
    }

    public String getActivityPolicyId() {
        return activityPolicyId;
    }

    public void setActivityPolicyId(String activityPolicyId) {
        this.activityPolicyId = activityPolicyId;
    }

    public String getActivityPolicyName() {
        return activityPolicyName;
    }

    public void setActivityPolicyName(String activityPolicyName) {
        this.activityPolicyName = activityPolicyName;
    }

    public int getMerApply() {
        return merApply;
    }

    public void setMerApply(int merApply) {
        this.merApply = merApply;
    }

    public int getMerNoApply() {
        return merNoApply;
    }

    public void setMerNoApply(int merNoApply) {
        this.merNoApply = merNoApply;
    }

    public String getMerchantTypeName() {
        return merchantTypeName;
    }

    public void setMerchantTypeName(String merchantTypeName) {
        this.merchantTypeName = merchantTypeName;
    }
}
