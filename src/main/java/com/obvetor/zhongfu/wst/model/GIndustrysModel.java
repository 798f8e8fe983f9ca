/*
 * Pairs an industry name with its description as two plain strings. Both start null, and the
 * setters store whatever is passed, including null or empty text.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An industry that needs a special licence, with its description.
 */
public class GIndustrysModel {
    private String industryDesc;
    private String industryName;

    public String getIndustryDesc() {
        return industryDesc;
    }

    public void setIndustryDesc(String industryDesc) {
        this.industryDesc = industryDesc;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }
}
