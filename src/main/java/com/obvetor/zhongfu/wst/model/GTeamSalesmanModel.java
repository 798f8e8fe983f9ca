/*
 * Carries one page of the agent's salesmen and a separate total. Each row holds an id, name,
 * mobile number, head icon and creation time, all as strings. The list is typed with the simple
 * name RowsDTO, meaning the nested class below.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of the agent's salesmen.
 */
public class GTeamSalesmanModel {
    /**
     * Null until set; the getter and setter pass the same list object through, so changes made by
     * a caller alter this model.
     */
    private List<RowsDTO> rows;
    /**
     * An unset total reads 0, and nothing ties it to rows.size().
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
        /**
         * createTime is raw text, so sorting salesmen by it needs date parsing first.
         */
        private String createTime;
        private String headIcon;
        private String id;
        private String salesmanMobile;
        private String salesmanName;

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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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
    }
}
