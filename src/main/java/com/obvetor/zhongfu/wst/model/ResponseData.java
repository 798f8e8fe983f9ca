/*
 * Generic over the payload type T, so one envelope class serves every reply. code is a primitive
 * int, so an unset code reads 0, the same value as success.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The server's reply envelope: {@code code} 0 means success, {@code msg} is the server's text
 * and {@code data} the payload (may be null).
 */
public class ResponseData<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
