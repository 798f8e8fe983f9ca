/*
 * An outer list and a total count, with one nested class per banner; all are beans filled by
 * property name, and rows stays null when unset.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * The home page banner list: each row has an image, a topic and an optional link.
 */
public class BannerModel {
    private List<RowsDTO> rows;
    /**
     * total is stored apart from rows and is not checked against the list's size.
     */
    private int total;

    public List<RowsDTO> getRows() {
        return rows;
    }

    public void setRows(List<RowsDTO> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One banner: its image, topic and link.
     */
    public static class RowsDTO {
        private String bannerImgUrl;
        /**
         * dropUrl may be null or empty when the banner has no link.
         */
        private String dropUrl;
        private String topic;

        public String getBannerImgUrl() {
            return bannerImgUrl;
        }

        public void setBannerImgUrl(String bannerImgUrl) {
            this.bannerImgUrl = bannerImgUrl;
        }

        public String getDropUrl() {
            return dropUrl;
        }

        public void setDropUrl(String dropUrl) {
            this.dropUrl = dropUrl;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }
    }
}
