/*
 * Pairs a template id and name with a check flag. check reads false until set, and nothing here
 * keeps only one template checked at a time.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A policy template offered in the screening filter; check marks the chosen one.
 */
public class TemplatMdoel {
    private boolean check;
    private String id;
    private String name;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
