/*
 * One id and name pair for a device type, stored and returned as given. Both are null until set.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A device type offered in the screening filters.
 */
public class DeviceTypesModel {
    private String id;
    private String name;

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
