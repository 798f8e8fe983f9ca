/*
 * Pairs a type with a message text. Both are set through the only constructor and can be changed
 * later with the setters.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An EventBus message with a type and a text (used for tab counts).
 */
public class EventMessage {
    private String msg;
    private String type;

    /**
     * The order is type, then msg. Both are Strings, so swapped arguments still compile.
     */
    public EventMessage(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
