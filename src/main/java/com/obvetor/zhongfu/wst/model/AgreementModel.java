/*
 * Holds one page of list rows together with a total count, both read from JSON through Gson.
 */
package com.obvetor.zhongfu.wst.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgreementModel {

    /**
     * Set on its own and not tied to rows.size(), and nothing here keeps the two in agreement.
     */
    @SerializedName("total")
    private int total;
    /**
     * Gson leaves this null when "rows" is absent, so callers must check before iterating.
     */
    @SerializedName("rows")
    private List<RowsDTO> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    /**
     * Every field, including id, is a String, so numeric ids from JSON are kept as text.
     */
    public static class RowsDTO {
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("typeName")
        private String typeName;
        @SerializedName("quickLink")
        private String quickLink;
        @SerializedName("content")
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getQuickLink() {
            return quickLink;
        }

        public void setQuickLink(String quickLink) {
            this.quickLink = quickLink;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
