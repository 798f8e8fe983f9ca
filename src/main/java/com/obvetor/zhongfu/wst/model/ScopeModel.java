/*
 * Forms a tree: each node's children list holds nodes of the same type, so the depth is whatever
 * the data gives. Nothing here marks a leaf, so callers check children for null or empty.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A business scope node: its name, its code and the next level's nodes (main class, sub class,
 * fine class), as ScopePickerDialog reads them.
 */
public class ScopeModel {
    private List<ScopeModel> children;
    private String code;
    private String name;

    public List<ScopeModel> getChildren() {
        return children;
    }

    public void setChildren(List<ScopeModel> children) {
        this.children = children;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
