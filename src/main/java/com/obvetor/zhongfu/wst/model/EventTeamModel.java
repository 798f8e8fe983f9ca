/*
 * Bundles a team list filter into one object: agent id, name and mobile, salesman id and name, a
 * creation time range, a certify state, a type and a total. No constructor is declared, so it
 * starts empty and each field is set separately. Unset Strings read null and unset ints read 0.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An EventBus message carrying the team list filter chosen on the screening screen.
 */
public class EventTeamModel {
    private String agentId;
    private String agentMobile;
    private String agentName;
    /**
     * certifyState, total and type are ints, so a receiver cannot tell an unset value from a real
     * 0.
     */
    private int certifyState;
    /**
     * The start and end are independent Strings. Nothing here checks that start comes before end
     * or that either is a valid time.
     */
    private String createTimeEnd;
    private String createTimeStart;
    private String salesmanInfoId;
    private String salesmanInfoName;
    private int total;
    private int type;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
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

    public int getCertifyState() {
        return certifyState;
    }

    public void setCertifyState(int certifyState) {
        this.certifyState = certifyState;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public String getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(String createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public String getSalesmanInfoId() {
        return salesmanInfoId;
    }

    public void setSalesmanInfoId(String salesmanInfoId) {
        this.salesmanInfoId = salesmanInfoId;
    }

    public String getSalesmanInfoName() {
        return salesmanInfoName;
    }

    public void setSalesmanInfoName(String salesmanInfoName) {
        this.salesmanInfoName = salesmanInfoName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
