/*
 * One device row in an allocation list. The device fields are mapped by Gson, alongside isCheck
 * and position, which hold selection and list index.
 */
package com.obvetor.zhongfu.wst.model;

import com.google.gson.annotations.SerializedName;

public class AllocatelistDTO {


    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("deviceSn")
    private String deviceSn;
    @SerializedName("qrSn")
    private String qrSn;
    /**
     * A raw int code that this class never interprets.
     */
    @SerializedName("snType")
    private int snType;
    /**
     * Because it is annotated, the flag is also read from and written to JSON as "isCheck", not
     * kept only locally.
     */
    @SerializedName("isCheck")
    private boolean isCheck;
    /**
     * Read from and written to JSON like the other fields. The class never sets it on its own.
     */
    @SerializedName("position")
    private int position;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getQrSn() {
        return qrSn;
    }

    public void setQrSn(String qrSn) {
        this.qrSn = qrSn;
    }

    public int getSnType() {
        return snType;
    }

    public void setSnType(int snType) {
        this.snType = snType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
