/*
 * Holds a bank name with a channel code. Either field may be null, and nothing here ties the two
 * together.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A bank name request or entry, with the channel it belongs to.
 */
public class GBank {
    private String bankName;
    /**
     * The channel code is plain text and is not checked against any list here.
     */
    private String channelCode;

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
}
