/*
 * Holds one profile made of agent fields, salesman fields and several integer codes whose values
 * this class does not define; it only stores and returns them. It implements Serializable, and
 * since every field is a String or an int, Java serialization can write the whole object without
 * needing any further types to be serializable.
 */
package com.obvetor.zhongfu.wst.model;

import java.io.Serializable;

/**
 * The signed-in agent's or salesman's profile.
 */
public class GMerInfoModel implements Serializable {
    /**
     * With no explicit serialVersionUID, Java derives the version from the class shape. Adding,
     * removing or retyping any field therefore makes copies serialized earlier fail to read back,
     * throwing InvalidClassException.
     */
    private String agentCode;
    private String agentId;
    /**
     * agentLevel, agentType, certifyState, salesmanState and userType are plain ints, so any left
     * unset reads as 0. None of their setters enforce a range or reject unknown codes.
     */
    private int agentLevel;
    private String agentMobile;
    private String agentName;
    private int agentType;
    private int certifyState;
    /**
     * createTime is kept as text exactly as given; no date parsing happens here, so comparing or
     * sorting by it needs parsing first.
     */
    private String createTime;
    /**
     * The agent and salesman each have their own head icon, mobile and name fields; nothing here
     * copies one into the other or keeps them consistent.
     */
    private String headIcon;
    private String idcardName;
    private String modePay;
    private String salesmanHeadIcon;
    private String salesmanMobile;
    private String salesmanName;
    private int salesmanState;
    private int userType;

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public int getAgentLevel() {
        return agentLevel;
    }

    public void setAgentLevel(int agentLevel) {
        this.agentLevel = agentLevel;
    }

    public String getAgentMobile() {
        return agentMobile;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public int getAgentType() {
        return agentType;
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }

    public int getCertifyState() {
        return certifyState;
    }

    public void setCertifyState(int certifyState) {
        this.certifyState = certifyState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getIdcardName() {
        return idcardName;
    }

    public void setIdcardName(String idcardName) {
        this.idcardName = idcardName;
    }

    public String getModePay() {
        return modePay;
    }

    public void setModePay(String modePay) {
        this.modePay = modePay;
    }

    public String getSalesmanHeadIcon() {
        return salesmanHeadIcon;
    }

    public void setSalesmanHeadIcon(String salesmanHeadIcon) {
        this.salesmanHeadIcon = salesmanHeadIcon;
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

    public int getSalesmanState() {
        return salesmanState;
    }

    public void setSalesmanState(int salesmanState) {
        this.salesmanState = salesmanState;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
