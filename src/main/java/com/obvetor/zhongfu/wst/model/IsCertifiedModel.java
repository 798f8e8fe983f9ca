/*
 * Holds the agent's certification and account details as plain fields. Identifiers, names and
 * contacts are Strings, and the two states are ints. Nothing here derives one value from another.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The agent's certification state and contact details.
 */
public class IsCertifiedModel {
    private String agentCode;
    private String agentMobile;
    private String agentName;
    private String agentNum;
    /**
     * Held as a single String; nothing here splits or parses it.
     */
    private String agentSuperiors;
    /**
     * An int that defaults to 0 when unset, so a missing value cannot be told apart from a real
     * state of 0.
     */
    private int certifyState;
    private String email;
    /**
     * A String, null until setSalesmanNum is called, like the other text fields.
     */
    private String salesmanNum;
    /**
     * Kept separate from certifyState; the two ints are independent and nothing here ties them
     * together.
     */
    private int state;

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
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

    public String getAgentNum() {
        return agentNum;
    }

    public void setAgentNum(String agentNum) {
        this.agentNum = agentNum;
    }

    public String getAgentSuperiors() {
        return agentSuperiors;
    }

    public void setAgentSuperiors(String agentSuperiors) {
        this.agentSuperiors = agentSuperiors;
    }

    public int getCertifyState() {
        return certifyState;
    }

    public void setCertifyState(int certifyState) {
        this.certifyState = certifyState;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSalesmanNum() {
        return salesmanNum;
    }

    public void setSalesmanNum(String salesmanNum) {
        this.salesmanNum = salesmanNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
