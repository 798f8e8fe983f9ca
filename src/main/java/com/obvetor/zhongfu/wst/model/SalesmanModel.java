/*
 * Pairs an id with a display text for one salesman. Both are plain strings that stay null until
 * set, and nothing here checks or formats them.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A salesman found by name in the screening filter.
 */
public class SalesmanModel {
    private String id;
    private String salesmanInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSalesmanInfo() {
        return salesmanInfo;
    }

    public void setSalesmanInfo(String salesmanInfo) {
        this.salesmanInfo = salesmanInfo;
    }
}
