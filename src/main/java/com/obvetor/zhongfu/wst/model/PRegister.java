/*
 * Holds the sign-up form's five values as Strings, with no checks on any of them.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The agent sign-up request.
 */
public class PRegister {
    /**
     * Held as plain text; nothing here checks its format.
     */
    private String account;
    private String agentName;
    /**
     * Stored as given in a String field; nothing here hashes it or clears it after use.
     */
    private String password;
    /**
     * Null when left unset; nothing here checks the code.
     */
    private String recommendCode;
    /**
     * A String with no format or length check here.
     */
    private String smsCode;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
