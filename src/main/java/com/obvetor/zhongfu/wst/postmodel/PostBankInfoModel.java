/*
 * Plain bean of search terms for a bank branch lookup: bank name, channel code, province, city and
 * branch name. All are strings, with no validation and no defaults.
 */
package com.obvetor.zhongfu.wst.postmodel;

/**
 * The bank branch lookup request.
 */
public class PostBankInfoModel {
    /**
     * Any of these fields may stay null, because the bean never fills one in.
     */
    private String bankName;
    private String channelCode;
    private String city;
    private String province;
    private String subbranchName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSubbranchName() {
        return subbranchName;
    }

    public void setSubbranchName(String subbranchName) {
        this.subbranchName = subbranchName;
    }
}
