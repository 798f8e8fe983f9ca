/*
 * Carries one address as four Strings: the full address and the province, city and area names.
 * Each is stored as given and null when not set, and nothing checks that the parts agree with the
 * full address.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An EventBus message carrying an address picked on the map.
 */
public class EventAddress {
    private String address;
    private String areaName;
    private String cityName;
    private String provinceName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
