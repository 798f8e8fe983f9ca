/*
 * Holds one page of device rows and a total count from JSON. It and its rows implement
 * Serializable, so the page can be passed in a Bundle or Intent as a serializable extra.
 */
package com.obvetor.zhongfu.wst.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllocatelistModel implements Serializable {

    /**
     * Set independently of the size of rows.
     */
    @SerializedName("total")
    private int total;
    /**
     * The list must itself be a Serializable implementation, such as the ArrayList Gson builds,
     * for object serialization to succeed.
     */
    @SerializedName("rows")
    private List<RowsDTO> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    /**
     * Must stay Serializable, because serializing the outer object also serializes every row in
     * the list.
     */
    public static class RowsDTO implements Serializable {
        @SerializedName("deviceId")
        private String deviceId;
        @SerializedName("deviceSn")
        private String deviceSn;
        @SerializedName("qrSn")
        private String qrSn;
        /**
         * A raw int code carried as given.
         */
        @SerializedName("snType")
        private int snType;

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
    }
}
