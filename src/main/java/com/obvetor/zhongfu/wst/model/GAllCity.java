/*
 * Holds one city as a code-and-name pair. Being Serializable is what lets a list of these be
 * written by Java serialization. Any field added later must be Serializable too, or writing it
 * throws NotSerializableException.
 */
package com.obvetor.zhongfu.wst.model;

import java.io.Serializable;

/**
 * A city of the city list on the map screen; the list is passed on to the city picker as an extra.
 */
public class GAllCity implements Serializable {

    private String cityCode;
    private String cityName;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
