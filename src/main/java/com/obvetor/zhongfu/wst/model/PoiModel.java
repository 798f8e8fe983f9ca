/*
 * Holds one place from a map search as plain mutable fields, each with its own getter and setter.
 * Nothing is checked or derived, so each value is exactly what a caller last set, and the strings
 * stay null until set.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A place found by the map search.
 */
public class PoiModel {
    private String adName;
    private String address;
    private String cityName;
    /**
     * Latitude and longitude are primitive doubles, so an unset coordinate reads 0.0 rather than
     * null, and from these fields alone an unset point cannot be told apart from one at 0,0.
     */
    private double latitude;
    private double longitude;
    private String provinceName;
    private String title;

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
