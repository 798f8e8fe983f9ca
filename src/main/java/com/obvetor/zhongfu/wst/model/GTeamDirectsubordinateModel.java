/*
 * Carries one page of lower agents and a separate total. Each row gives an agent's id, code, name,
 * head icon and creation time, two counts held as text, and a boolean policy state. The list is
 * typed with the simple name RowsDTO, which resolves to the nested class below.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of direct lower agents.
 */
public class GTeamDirectsubordinateModel {
    /**
     * Null until set; returned and stored without copying, so edits to the list change this model.
     */
    private List<RowsDTO> rows;
    /**
     * Nothing keeps total equal to rows.size().
     */
    private int total;

    public List<RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One row of the page.
     */
    public static class RowsDTO {
        private String agentCode;
        private String agentId;
        private String agentName;
        /**
         * agentNum and salesmanNum are counts kept as strings, so they must be parsed before
         * comparing. As text, "10" sorts before "3".
         */
        private String agentNum;
        private String createTime;
        private String headIcon;
        /**
         * policyState is a primitive boolean, so an unset value reads false. Its getter uses the
         * get prefix rather than is.
         */
        private boolean policyState;
        private String salesmanNum;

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

        public String getAgentNum() {
            return agentNum;
        }

        public void setAgentNum(String agentNum) {
            this.agentNum = agentNum;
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

        public boolean getPolicyState() {
            return policyState;
        }

        public void setPolicyState(boolean policyState) {
            this.policyState = policyState;
        }

        public String getSalesmanNum() {
            return salesmanNum;
        }

        public void setSalesmanNum(String salesmanNum) {
            this.salesmanNum = salesmanNum;
        }
    }
}
