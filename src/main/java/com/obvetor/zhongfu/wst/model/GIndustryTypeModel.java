/*
 * Holds one industry type as three text values: a code in industryType, a display name and the
 * demo picture value. Every field starts null, and each setter stores the given string as it is,
 * with no checks, trimming or rejection of empty text.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An industry type (with its sample picture) for merchant onboarding.
 */
public class GIndustryTypeModel {
    private String industryType;
    private String industryTypeDemoPic;
    private String industryTypeName;

    public String getIndustryType() {
        return industryType;
    }

    public void setIndustryType(String industryType) {
        this.industryType = industryType;
    }

    public String getIndustryTypeDemoPic() {
        return industryTypeDemoPic;
    }

    public void setIndustryTypeDemoPic(String industryTypeDemoPic) {
        this.industryTypeDemoPic = industryTypeDemoPic;
    }

    public String getIndustryTypeName() {
        return industryTypeName;
    }

    public void setIndustryTypeName(String industryTypeName) {
        this.industryTypeName = industryTypeName;
    }
}
