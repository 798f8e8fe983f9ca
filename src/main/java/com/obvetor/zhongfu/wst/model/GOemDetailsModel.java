/*
 * Wraps one settings object in data alongside a numeric code and a message. The settings carry a
 * pay channel code, a customer phone and an introduction URL, all as plain strings. data starts
 * null, so calling getData().getCustomerPhone() without a null check throws NullPointerException
 * when no settings were set.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The brand (OEM) settings reply: channel, customer phone and introduction URL.
 */
public class GOemDetailsModel {
    /**
     * An unset code reads as 0, and msg is stored independently of data.
     */
    private int code;
    private DataDTO data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The brand settings.
     */
    public static class DataDTO {
        /**
         * The URL is stored as given with no format check, so a malformed value reaches whoever
         * opens it unchanged.
         */
        private String agentAppIntroductionUrl;
        private String channelPayCode;
        private String customerPhone;

        public String getAgentAppIntroductionUrl() {
            return agentAppIntroductionUrl;
        }

        public void setAgentAppIntroductionUrl(String agentAppIntroductionUrl) {
            this.agentAppIntroductionUrl = agentAppIntroductionUrl;
        }

        public String getChannelPayCode() {
            return channelPayCode;
        }

        public void setChannelPayCode(String channelPayCode) {
            this.channelPayCode = channelPayCode;
        }

        public String getCustomerPhone() {
            return customerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            this.customerPhone = customerPhone;
        }
    }
}
