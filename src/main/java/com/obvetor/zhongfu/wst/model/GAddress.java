/*
 * Holds one region lookup result as three code-and-name pairs for province, city and area. Each of
 * the six fields is set on its own, so nothing keeps a code matched to its name. Callers that
 * change one half of a pair should change its partner too.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A region (province, city, area) returned by the address lookup.
 */
public class GAddress {
    /**
     * Codes are text, so leading zeros are kept. A reply that lacks the area keys leaves areaCode
     * and areaName null.
     */
    private String areaCode;
    private String areaName;
    private String cityCode;
    private String cityName;
    private String provinceCode;
    private String provinceName;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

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

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }
}
