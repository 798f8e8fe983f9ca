/*
 * Holds the business licence fields read by OCR as five Strings, with no logic.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The business licence OCR reply; OcrResultDialog shows its fields for the user to check.
 */
public class OcrModel {
    /**
     * Each field is null when it was never set, so display code must allow for null.
     */
    private String licenseAddress;
    /**
     * A String, so any leading zeros or letters in the code survive unchanged.
     */
    private String licenseCode;
    /**
     * Start and end dates are text, so checking that a licence is current needs parsing; nothing
     * here checks that the start comes before the end.
     */
    private String licenseEndDate;
    private String licenseName;
    private String licenseStartDate;

    public String getLicenseAddress() {
        return licenseAddress;
    }

    public void setLicenseAddress(String licenseAddress) {
        this.licenseAddress = licenseAddress;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getLicenseEndDate() {
        return licenseEndDate;
    }

    public void setLicenseEndDate(String licenseEndDate) {
        this.licenseEndDate = licenseEndDate;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public String getLicenseStartDate() {
        return licenseStartDate;
    }

    public void setLicenseStartDate(String licenseStartDate) {
        this.licenseStartDate = licenseStartDate;
    }
}
