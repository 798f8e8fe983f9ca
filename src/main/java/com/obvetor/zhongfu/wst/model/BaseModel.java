/*
 * data is kept as text whatever it holds; when absent, code reads 0 and data and msg read null.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An unwrapped reply with the server's code, message and a text data field.
 */
public class BaseModel {
    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
