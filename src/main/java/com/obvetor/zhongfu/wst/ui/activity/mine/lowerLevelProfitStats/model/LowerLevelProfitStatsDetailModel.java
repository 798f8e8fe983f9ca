/*
 * Gson data holder for one detail entry of a row. These entries are fetched when the row is
 * expanded and stored on it through setLowerLevelProfitStatsDetailModel. Amounts stay as the text
 * received. settleType is the only numeric field, and RowsDTO.getDetailMoistening compares it with
 * a ProfitBillingAmountType to pick which entry's current proceeds to show. The class is
 * Serializable, like its parent row.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LowerLevelProfitStatsDetailModel implements Serializable {
    @SerializedName("agentInfo")
    private String agentInfo;
    @SerializedName("billDate")
    private String billDate;
    @SerializedName("currentProceedsAmount")
    private String currentProceedsAmount;
    @SerializedName("descendantProceedsAmount")
    private String descendantProceedsAmount;
    @SerializedName("id")
    private String id;
    @SerializedName("settleType")
    private Integer settleType;
    @SerializedName("netProceedsAmount")
    private String netProceedsAmount;
    @SerializedName("agentName")
    private String agentName;
    @SerializedName("agentCode")
    private String agentCode;

    public String getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(String agentInfo) {
        this.agentInfo = agentInfo;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    /**
     * Returned raw, so null or an empty string reaches the caller. getDetailMoistening turns only
     * null into "0.00", and an empty string passes through unchanged.
     */
    public String getCurrentProceedsAmount() {
        return currentProceedsAmount;
    }

    public void setCurrentProceedsAmount(String currentProceedsAmount) {
        this.currentProceedsAmount = currentProceedsAmount;
    }

    public String getDescendantProceedsAmount() {
        return descendantProceedsAmount;
    }

    public void setDescendantProceedsAmount(String descendantProceedsAmount) {
        this.descendantProceedsAmount = descendantProceedsAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getSettleType() {
        return settleType;
    }

    public void setSettleType(Integer settleType) {
        this.settleType = settleType;
    }

    public String getNetProceedsAmount() {
        return netProceedsAmount;
    }

    public void setNetProceedsAmount(String netProceedsAmount) {
        this.netProceedsAmount = netProceedsAmount;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }
}
