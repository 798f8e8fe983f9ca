/*
 * Holds one team list row as plain strings plus a policyState flag. Counts such as agencyTeamNum
 * and businessManagerNum are stored as strings, so they show exactly as given and must be parsed
 * before any arithmetic.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A team member row (lower agent or salesman) shown in the team lists.
 */
public class TeamManageModel {
    private String agencyTeamNum;
    private String businessManagerNum;
    /**
     * headUrl is a plain string, null until set, and nothing here checks that it is a valid
     * address.
     */
    private String headUrl;
    /**
     * id and number are separate strings, and nothing here relates one to the other.
     */
    private String id;
    private String mobile;
    private String name;
    private String number;
    /**
     * policyState is a primitive boolean that reads false until set, so a row never given a state
     * looks the same as one set to false.
     */
    private boolean policyState;
    private String time;

    public String getAgencyTeamNum() {
        return agencyTeamNum;
    }

    public void setAgencyTeamNum(String agencyTeamNum) {
        this.agencyTeamNum = agencyTeamNum;
    }

    public String getBusinessManagerNum() {
        return businessManagerNum;
    }

    public void setBusinessManagerNum(String businessManagerNum) {
        this.businessManagerNum = businessManagerNum;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isPolicyState() {
        return policyState;
    }

    public void setPolicyState(boolean policyState) {
        this.policyState = policyState;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
