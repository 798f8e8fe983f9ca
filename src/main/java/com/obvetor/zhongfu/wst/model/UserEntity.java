/*
 * Plain holder for two text fields, each with a getter and setter; both stay null until set and
 * nothing checks their format.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A user shown in the user list: nickname and mobile.
 */
public class UserEntity {
    private String mobile;
    private String nick;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
