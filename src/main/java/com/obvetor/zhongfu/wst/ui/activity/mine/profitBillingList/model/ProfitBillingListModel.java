/*
 * Maps one page of the bill list from JSON. rows holds this page's bills and total holds the count
 * across all pages, which the activity compares with its accumulated rows to stop paging. Each
 * RowsDTO carries a bill's fields plus two client-side values, the expand flag and the detail
 * list, which the activity fills when a row is opened. getDetailMoistening then picks one amount
 * out of those details by settle type. The status and agent-level helpers turn raw codes into
 * display values.
 */
package com.obvetor.zhongfu.wst.ui.activity.mine.profitBillingList.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import billing.list.status.BillingStatusFilter;
import profit.lowerlevel.type.ProfitBillingAmountType;

import java.io.Serializable;
import java.util.List;

public class ProfitBillingListModel implements Serializable {


    /**
     * Holds only the current page; total says how many rows exist overall.
     */
    @SerializedName("rows")
    private List<RowsDTO> rows;
    @SerializedName("total")
    private Integer total;

    public List<RowsDTO> getRows() {
        return rows;
    }

    public Integer getTotal() {
        return total;
    }

    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * One bill row. Gson fills the annotated fields, while the last two fields start at false and
     * null until the activity sets them.
     */
    public static class RowsDTO {

        @SerializedName("agentCode")
        private String agentCode;
        @SerializedName("agentId")
        private String agentId;
        @SerializedName("agentInfo")
        private String agentInfo;
        @SerializedName("agentLevel")
        private Integer agentLevel;
        @SerializedName("agentName")
        private String agentName;
        @SerializedName("auditStatus")
        private Integer auditStatus;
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
        @SerializedName("paymentStatus")
        private Integer paymentStatus;
        @SerializedName("refundAmountTotal")
        private String refundAmountTotal;
        @SerializedName("refundNum")
        private Integer refundNum;
        @SerializedName("transAmountTotal")
        private String transAmountTotal;
        @SerializedName("transNum")
        private Integer transNum;
        @SerializedName("parentAgentInfo")
        private String parentAgentInfo;
        @SerializedName("firstAgentInfo")
        private String firstAgentInfo;
        /**
         * UI state that is true while the row's detail section is open. showDetails keeps it true
         * on at most one row.
         */
        public boolean isExpand;
        /**
         * Stays null until showDetails attaches the list fetched for this bill.
         */
        private List<ProfitBillingListDetailModel> profitBillingListDetailModel;


        public String getAgentCode() {
            return agentCode;
        }

        public String getAgentId() {
            return agentId;
        }

        public String getAgentInfo() {
            return agentInfo;
        }

        public Integer getAgentLevel() {
            return agentLevel;
        }

        public String getAgentName() {
            return agentName;
        }

        public Integer getAuditStatus() {
            return auditStatus;
        }

        public String getBillDate() {
            // Null or empty becomes "" so the date can be shown directly.
            if (TextUtils.isEmpty(billDate)) return "";
            return billDate;
        }

        public String getCurrentProceedsAmount() {
            if (TextUtils.isEmpty(currentProceedsAmount)) {
                return "";
            }
            return currentProceedsAmount;
        }

        public String getDescendantProceedsAmount() {
            if (TextUtils.isEmpty(descendantProceedsAmount)) {
                return "";
            }
            return descendantProceedsAmount;
        }

        public String getId() {
            return id;
        }

        public String getNetProceedsAmount() {
            if (TextUtils.isEmpty(netProceedsAmount)) {
                return "";
            }
            return netProceedsAmount;
        }

        public Integer getPaymentStatus() {
            return paymentStatus;
        }

        public String getRefundAmountTotal() {
            return refundAmountTotal;
        }

        public Integer getRefundNum() {
            return refundNum;
        }

        public String getTransAmountTotal() {
            return transAmountTotal;
        }

        public Integer getTransNum() {
            return transNum;
        }

        public void setAgentCode(String agentCode) {
            this.agentCode = agentCode;
        }

        public void setAgentId(String agentId) {
            this.agentId = agentId;
        }

        public void setAgentInfo(String agentInfo) {
            this.agentInfo = agentInfo;
        }

        public void setAgentLevel(Integer agentLevel) {
            this.agentLevel = agentLevel;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setAuditStatus(Integer auditStatus) {
            this.auditStatus = auditStatus;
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

        public void setPaymentStatus(Integer paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public void setRefundAmountTotal(String refundAmountTotal) {
            this.refundAmountTotal = refundAmountTotal;
        }

        public void setRefundNum(Integer refundNum) {
            this.refundNum = refundNum;
        }

        public void setTransAmountTotal(String transAmountTotal) {
            this.transAmountTotal = transAmountTotal;
        }

        public void setTransNum(Integer transNum) {
            this.transNum = transNum;
        }


        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            isExpand = expand;
        }

        public List<ProfitBillingListDetailModel> getProfitBillingListDetailModel() {
            return profitBillingListDetailModel;
        }

        public void setProfitBillingListDetailModel(List<ProfitBillingListDetailModel> profitBillingListDetailModel) {
            this.profitBillingListDetailModel = profitBillingListDetailModel;
        }

        /**
         * Expects the detail list to be attached first, as showDetails does before it expands a
         * row. Each kind of amount type reads a different detail amount: NET kinds read the net
         * amount, SUB kinds read the descendant amount, and TOTAL kinds read the current amount.
         * Example: for TRANS_NET_CASHBACK with two details, where the first has another settleType
         * and the second has a settleType equal to the type's code and a net amount of "3.20", the
         * result is "3.20".
         */
        public String getDetailMoistening(ProfitBillingAmountType billingAmountType) {
            for (ProfitBillingListDetailModel item : profitBillingListDetailModel) {
                // A detail with a null settleType is skipped, since the int comparison unboxes it. The
                // first match wins.
                if (item.getSettleType() != null && billingAmountType.getType() == item.getSettleType()) {
                    // A matching detail whose type is not one of the nine listed constants falls
                    // out of the switch, and the loop goes on to later details.
                    switch (billingAmountType) {

                        case TRANS_NET_CASHBACK:
                        case MER_COMPLIANCE_NET_CASHBACK:
                        case DEVICE_COMPLIANCE_NET_CASHBACK:
                            return item.getNetProceedsAmount();
                        case TRANS_SUB_CASHBACK:
                        case MER_COMPLIANCE_SUB_CASHBACK:
                        case DEVICE_COMPLIANCE_SUB_CASHBACK: {
                            return item.getDescendantProceedsAmount();

                        }
                        case TRANS_TOTAL_CASHBACK:
                        case MER_COMPLIANCE_TOTAL_CASHBACK:
                        case DEVICE_COMPLIANCE_TOTAL_CASHBACK: {
                            return item.getCurrentProceedsAmount();

                        }


                    }
                }
            }
            // Reached when no detail matches or the list is empty. The fixed "0.00" keeps the
            // display numeric.
            return "0.00";
        }

        public String getParentAgentInfo() {
            return parentAgentInfo;
        }

        public String getFirstAgentInfo() {
            return firstAgentInfo;
        }

        public void setParentAgentInfo(String parentAgentInfo) {
            this.parentAgentInfo = parentAgentInfo;
        }

        public void setFirstAgentInfo(String firstAgentInfo) {
            this.firstAgentInfo = firstAgentInfo;
        }

        public String getPaymentStatusDetail() {
            // A missing status gives "" instead of a lookup.
            if (null == paymentStatus) {
                return "";
            }
            // The numeric code is passed as a string to BillingStatusFilter.ALL, which maps it to
            // a display name.
            return BillingStatusFilter.ALL.getStateName(paymentStatus.toString());

        }

        /*
         * 是否为一级或以上代理商展示
         * */
        public boolean isShowAgentState() {
            // A missing level does not qualify. Otherwise the rule is the same as the activity's
            // filter check: level 1 or lower.
            if (null == agentLevel) return false;
            return agentLevel <= 1;
        }
    }
}
