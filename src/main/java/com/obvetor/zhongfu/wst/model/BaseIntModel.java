/*
 * Carries only the number; when it is absent it reads as 0.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An unwrapped reply whose data is a number (the agent type).
 */
public class BaseIntModel {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
