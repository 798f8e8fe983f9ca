/*
 * Holds one policy template entry: its id and name, an int config status and three flags. It is a
 * plain bean, and deserializing sets each field through its setter.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An activity policy template that can be given to a lower agent.
 */
public class GDirectsubordinateTempModel {
    private String activityPolicyId;
    private String activityPolicyName;
    /**
     * configStatus is a raw int code with no mapping here; a missing key reads 0.
     */
    private int configStatus;
    private boolean defaultStatus;
    /**
     * The accessor pairs isIsDirectAgent/setIsDirectAgent and isIsFlag/setIsFlag name the bean
     * properties "isDirectAgent" and "isFlag", matching the field names. Under JavaBeans naming,
     * renaming them to isDirectAgent/setDirectAgent would turn the property into "directAgent".
     */
    private boolean isDirectAgent;
    private boolean isFlag;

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

    public int getConfigStatus() {
        return configStatus;
    }

    public void setConfigStatus(int configStatus) {
        this.configStatus = configStatus;
    }

    public boolean isDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(boolean defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public boolean isIsDirectAgent() {
        return isDirectAgent;
    }

    public void setIsDirectAgent(boolean isDirectAgent) {
        this.isDirectAgent = isDirectAgent;
    }

    public boolean isIsFlag() {
        return isFlag;
    }

    public void setIsFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }
}
