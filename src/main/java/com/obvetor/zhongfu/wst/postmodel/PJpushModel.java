/*
 * Plain bean pairing the push device token with deviceType, a bare int that this class passes
 * through without any range check.
 */
package com.obvetor.zhongfu.wst.postmodel;

/**
 * The push registration sent after login.
 */
public class PJpushModel {
    private String deviceToken;
    private int deviceType;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
