/*
 * Holds one detail entry of a bill, read by Gson from JSON keys of the same names. The three
 * amount getters turn a null or empty value into an empty string, so callers can put them straight
 * into text. The other getters return what was read, null included. settleType is the key that
 * RowsDTO.getDetailMoistening matches against a ProfitBillingAmountType.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ProfitBillingListDetailModel {

    @SerializedName("agentCode")
    private String agentCode;
    @SerializedName("agentInfo")
    private String agentInfo;
    @SerializedName("agentName")
    private String agentName;
    @SerializedName("billDate")
    private String billDate;
    @SerializedName("currentProceedsAmount")
    private String currentProceedsAmount;
    @SerializedName("descendantProceedsAmount")
    private String descendantProceedsAmount;
    @SerializedName("id")
    private String id;
    @SerializedName("netProceedsAmount")
    private String netProceedsAmount;
    /**
     * Boxed, so a missing key stays null, and getDetailMoistening then skips that entry.
     */
    @SerializedName("settleType")
    private Integer settleType;

    public String getAgentCode() {
        return agentCode;
    }

    public String getAgentInfo() {
        return agentInfo;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getCurrentProceedsAmount() {
        // Example: a JSON null or "" both come back as "", while "12.50" comes back unchanged.
        if (TextUtils.isEmpty(currentProceedsAmount)) {
            return "";
        }
        return currentProceedsAmount;
    }

    public String getDescendantProceedsAmount() {
        // Same rule as the current amount, so a missing descendant amount shows as blank text.
        if (TextUtils.isEmpty(descendantProceedsAmount)) {
            return "";
        }
        return descendantProceedsAmount;
    }

    public String getId() {
        return id;
    }

    public String getNetProceedsAmount() {
        // Same rule again; getDetailMoistening returns this value as-is for the net amount types.
        if (TextUtils.isEmpty(netProceedsAmount)) {
            return "";
        }
        return netProceedsAmount;
    }

    public Integer getSettleType() {
        return settleType;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setAgentInfo(String agentInfo) {
        this.agentInfo = agentInfo;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setCurrentProceedsAmount(String currentProceedsAmount) {
        this.currentProceedsAmount = currentProceedsAmount;
    }

    public void setDescendantProceedsAmount(String descendantProceedsAmount) {
        this.descendantProceedsAmount = descendantProceedsAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNetProceedsAmount(String netProceedsAmount) {
        this.netProceedsAmount = netProceedsAmount;
    }

    public void setSettleType(Integer settleType) {
        this.settleType = settleType;
    }
}
