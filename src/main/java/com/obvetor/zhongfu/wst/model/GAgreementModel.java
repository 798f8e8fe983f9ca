/*
 * Pairs an agreement's title with its link in a plain bean with no checks.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * An agreement entry: its title and link.
 */
public class GAgreementModel {
    /**
     * The link is kept as raw text; nothing here checks that it is a well-formed URL.
     */
    private String quickLink;
    private String title;

    public String getQuickLink() {
        return quickLink;
    }

    public void setQuickLink(String quickLink) {
        this.quickLink = quickLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
