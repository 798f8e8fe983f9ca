/*
 * Carries a list of salesman rows with no total field, unlike the other paged models, so the only
 * count available is rows.size() once rows is set. Each row holds an id, a name and a mobile
 * number as strings.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A page of salesmen for the screening filter.
 */
public class GSalesmanNewModel {
    /**
     * Null until set; the getter returns the stored list itself, so callers must check for null
     * before iterating.
     */
    private List<GSalesmanNewModel.RowsDTO> rows;

    public List<GSalesmanNewModel.RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<GSalesmanNewModel.RowsDTO> rows) {
        this.rows = rows;
    }

    /**
     * One row of the page.
     */
    public static class RowsDTO {
        private String id;
        private String salesmanMobile;
        private String salesmanName;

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
