/*
 * One lower-agent row: the agent's id, code and name, a combined info text, and how many devices
 * it holds. All are stored as given, with no checks.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A lower agent that devices can be recalled from, with the number of devices held.
 */
public class DeviceRecallModel {
    private String agentCode;
    private String agentId;
    private String agentName;
    /**
     * A String, so it must be parsed before use as a number, and it is null when never set.
     */
    private String num;
    private String subordinateAgentInfo;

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

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSubordinateAgentInfo() {
        return subordinateAgentInfo;
    }

    public void setSubordinateAgentInfo(String subordinateAgentInfo) {
        this.subordinateAgentInfo = subordinateAgentInfo;
    }
}
