/*
 * Gson data holder for one page of lower-level profit stats: the page's rows and the server's
 * total row count. The activity compares that total with its loaded count to decide whether more
 * pages remain. Each RowsDTO holds a row's totals and agent data, plus two client-side fields the
 * activity sets when a row is expanded: the expanded flag and the fetched detail list. Some
 * getters turn missing values into defaults ("0.00" for current proceeds, "" for agent name and
 * code), while the rest return raw values.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine.lowerLevelProfitStats.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import profit.lowerlevel.type.ProfitBillingAmountType;

import java.io.Serializable;
import java.util.List;

public class LowerLevelProfitStatsModel implements Serializable {


    @SerializedName("rows")
    private List<RowsDTO> rows;
    @SerializedName("total")
    private Integer total;

    public List<RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    public Integer getTotal() {
        // A missing total reads as -1 instead of null, so callers can compare it as an int. In the
        // activity this ends paging and hides both the empty view and the list.
        if (total == null) return -1;
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public static class RowsDTO implements Serializable {
        @SerializedName("transAmountTotal")
        private String transAmountTotal;
        @SerializedName("refundAmountTotal")
        private String refundAmountTotal;
        @SerializedName("firstAgentInfo")
        private String firstAgentInfo;
        @SerializedName("refundNum")
        private Integer refundNum;
        @SerializedName("transNum")
        private Integer transNum;
        @SerializedName("agentLevel")
        private Integer agentLevel;
        @SerializedName("agentId")
        private String agentId;
        @SerializedName("descendantProceedsAmount")
        private String descendantProceedsAmount;
        @SerializedName("auditStatus")
        private Integer auditStatus;
        @SerializedName("paymentStatus")
        private Integer paymentStatus;
        @SerializedName("currentProceedsAmount")
        private String currentProceedsAmount;
        @SerializedName("agentInfo")
        private String agentInfo;
        @SerializedName("parentAgentInfo")
        private String parentAgentInfo;
        @SerializedName("billDate")
        private String billDate;
        @SerializedName("id")
        private String id;
        @SerializedName("netProceedsAmount")
        private String netProceedsAmount;
        @SerializedName("agentName")
        private String agentName;
        @SerializedName("agentCode")
        private String agentCode;

        /**
         * Not read from the response. The activity toggles it so that at most one row shows its
         * details.
         */
        public boolean isExpand;
        /**
         * Holds the detail entries fetched for this row. It stays null until the row is first
         * expanded.
         */
        private List<LowerLevelProfitStatsDetailModel> lowerLevelProfitStatsDetailModel;

        public String getTransAmountTotal() {
            return transAmountTotal;
        }

        public void setTransAmountTotal(String transAmountTotal) {
            this.transAmountTotal = transAmountTotal;
        }

        public String getRefundAmountTotal() {
            return refundAmountTotal;
        }

        public void setRefundAmountTotal(String refundAmountTotal) {
            this.refundAmountTotal = refundAmountTotal;
        }

        public String getFirstAgentInfo() {
            return firstAgentInfo;
        }

        public void setFirstAgentInfo(String firstAgentInfo) {
            this.firstAgentInfo = firstAgentInfo;
        }

        public Integer getRefundNum() {
            return refundNum;
        }

        public void setRefundNum(Integer refundNum) {
            this.refundNum = refundNum;
        }

        public Integer getTransNum() {
            return transNum;
        }

        public void setTransNum(Integer transNum) {
            this.transNum = transNum;
        }

        public Integer getAgentLevel() {
            return agentLevel;
        }

        /**
         * Maps the agent level to a pair {type, value}. Levels 1, 2 and 3 give their own level as
         * the type plus a fixed resource id. Any other level gives type -1 and the raw level as
         * the second value, so level 5 yields {-1, 5}. A null level returns null instead of an
         * array, so callers must check for it.
         */
        public Integer[] getAgentLevelResource() {
            Integer agentLevel = getAgentLevel();
            Integer type;
            Integer res;
            if (agentLevel == null) {
                return null;
            } else {
                switch (agentLevel) {
                    case 1:
                        type = 1;
                        res = 2131689527;
                        break;
                    case 2:
                        type = 2;
                        res = 2131689676;
                        break;
                    case 3:
                        type = 3;
                        res = 2131689560;
                        break;
                    default:
                        type = -1;
                        res = agentLevel;
                }
                return new Integer[]{type, res};
            }
        }

        public void setAgentLevel(Integer agentLevel) {
            this.agentLevel = agentLevel;
        }

        public String getAgentId() {
            return agentId;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public String getDescendantProceedsAmount() {
            return descendantProceedsAmount;
        }

        public void setDescendantProceedsAmount(String descendantProceedsAmount) {
            this.descendantProceedsAmount = descendantProceedsAmount;
        }

        public Integer getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(Integer auditStatus) {
            this.auditStatus = auditStatus;
        }

        public Integer getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(Integer paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public String getCurrentProceedsAmount() {
            // TextUtils.isEmpty covers both null and "", so either one is shown as "0.00".
            if (TextUtils.isEmpty(currentProceedsAmount)) return "0.00";
            return currentProceedsAmount;
        }

        public void setCurrentProceedsAmount(String currentProceedsAmount) {
            this.currentProceedsAmount = currentProceedsAmount;
        }

        public String getAgentInfo() {
            return agentInfo;
        }

        public void setAgentInfo(String agentInfo) {
            this.agentInfo = agentInfo;
        }

        public String getParentAgentInfo() {
            return parentAgentInfo;
        }

        public void setParentAgentInfo(String parentAgentInfo) {
            this.parentAgentInfo = parentAgentInfo;
        }

        public String getBillDate() {
            return billDate;
        }

        public void setBillDate(String billDate) {
            this.billDate = billDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNetProceedsAmount() {
            return netProceedsAmount;
        }

        public void setNetProceedsAmount(String netProceedsAmount) {
            this.netProceedsAmount = netProceedsAmount;
        }

        public String getAgentName() {
            // Null or empty becomes "", so the name can be joined or set on a view directly.
            if (TextUtils.isEmpty(agentName)) return "";
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getAgentCode() {
            if (TextUtils.isEmpty(agentCode)) return "";
            return agentCode;
        }

        public void setAgentCode(String agentCode) {
            this.agentCode = agentCode;
        }

        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public List<LowerLevelProfitStatsDetailModel> getLowerLevelProfitStatsDetailModel() {
            return lowerLevelProfitStatsDetailModel;
        }

        public void setLowerLevelProfitStatsDetailModel(List<LowerLevelProfitStatsDetailModel> lowerLevelProfitStatsDetailModel) {
            this.lowerLevelProfitStatsDetailModel = lowerLevelProfitStatsDetailModel;
        }

        /**
         * Returns the current proceeds of the first detail entry whose settleType equals
         * type.getType(). For example, with entries of settle types 1 and 2 and a type whose
         * getType() is 2, the second entry's amount is returned. No match, or a match with a null
         * amount, gives "0.00". The detail list must already be set, because it is iterated
         * without a null check.
         */
        public String getDetailMoistening(ProfitBillingAmountType type) {
            for (LowerLevelProfitStatsDetailModel typeModel : lowerLevelProfitStatsDetailModel) {
                if (typeModel.getSettleType() != null && typeModel.getSettleType().intValue() == type.getType()) {
                    return typeModel.getCurrentProceedsAmount() == null ? "0.00" : typeModel.getCurrentProceedsAmount().toString();
                }
            }
            return "0.00";
        }
    }

}
