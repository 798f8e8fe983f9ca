/*
 * Plain bean; each URL is kept as given, and nothing is checked or built here.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The authorization letter made for a settlement account: its file URL and preview URL.
 */
public class BookModel {
    private String authBookPreUrl;
    private String authBookUrl;

    public String getAuthBookPreUrl() {
        return authBookPreUrl;
    }

    public void setAuthBookPreUrl(String authBookPreUrl) {
        this.authBookPreUrl = authBookPreUrl;
    }

    public String getAuthBookUrl() {
        return authBookUrl;
    }

    public void setAuthBookUrl(String authBookUrl) {
        this.authBookUrl = authBookUrl;
    }
}
