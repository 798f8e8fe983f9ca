/*
 * Fields start at 0, false and null, so a reply without data reads as false and can't be told
 * apart from a real false.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An unwrapped reply whose data is a yes/no flag, with the server's code and message.
 */
public class BaseBooModel {
    private int code;
    private boolean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
