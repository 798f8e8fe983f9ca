/*
 * Wraps one notice in data alongside a numeric code and a message. data is null until set, so
 * check it before reading the title, id or alert content. The code and message are stored
 * independently of the notice.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The notice shown on start, with the server's code and message.
 */
public class GNoticeModel {
    /**
     * An unset code reads as 0; this class treats no value specially.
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
     * The notice itself.
     */
    public static class DataDTO {
        /**
         * The notice text, id and title are plain strings with no length or format checks.
         */
        private String alertContent;
        private String id;
        private String title;

        public String getAlertContent() {
            return alertContent;
        }

        public void setAlertContent(String alertContent) {
            this.alertContent = alertContent;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
