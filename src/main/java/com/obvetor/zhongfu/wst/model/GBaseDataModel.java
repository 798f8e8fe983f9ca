/*
 * Holds a single int code. A reply without the key leaves 0, which cannot be told apart from a
 * real code 0.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An unwrapped reply carrying only the server's code.
 */
public class GBaseDataModel {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
