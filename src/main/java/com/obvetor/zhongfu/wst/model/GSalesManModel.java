/*
 * Holds a salesman's id, one combined info string and a select flag. select starts false and is
 * only stored and returned, with no link to any other instance's flag.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A salesman a merchant can be assigned to.
 */
public class GSalesManModel {
    private String id;
    private String salesmanInfo;
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
