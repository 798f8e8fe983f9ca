/*
 * Holds a region as province, city and area names plus a channel code, all as Strings with no
 * logic.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An address lookup request or picked region, by names and channel.
 */
public class PAddress {
    /**
     * Regions are held by name, not by number, so two spellings of the same place are different
     * values.
     */
    private String areaName;
    /**
     * Independent of the three names; nothing here ties a channel to a region.
     */
    private String channelCode;
    private String cityName;
    private String provinceName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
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
