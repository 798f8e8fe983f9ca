/*
 * Plain bean for login: the username and password as typed, plus two int codes, client and osType,
 * passed through unchecked.
 */
package com.obvetor.zhongfu.wst.postmodel;

/**
 * The login request.
 */
public class PLoginModel {
    /**
     * These are primitive ints, so they read as 0 when their setters are never called.
     */
    private int client;
    private int osType;
    private String password;
    private String username;

    public int getClient() {
        return client;
    }

    public void setClient(int client) {
        this.client = client;
    }

    public int getOsType() {
        return osType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
