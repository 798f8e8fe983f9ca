/*
 * Holds two URL strings for one generated letter, one for the file and one for its preview. Both
 * are null until set, and nothing here checks or builds them.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The special-industry letter made for a merchant: its file URL and preview URL.
 */
public class SpeckBookModel {
    private String speckBookPreUrl;
    private String speckBookUrl;

    public String getSpeckBookPreUrl() {
        return speckBookPreUrl;
    }

    public void setSpeckBookPreUrl(String speckBookPreUrl) {
        this.speckBookPreUrl = speckBookPreUrl;
    }

    public String getSpeckBookUrl() {
        return speckBookUrl;
    }

    public void setSpeckBookUrl(String speckBookUrl) {
        this.speckBookUrl = speckBookUrl;
    }
}
