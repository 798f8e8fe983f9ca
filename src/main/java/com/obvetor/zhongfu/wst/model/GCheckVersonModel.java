/*
 * Holds one version-check reply as five text fields with no logic; deciding whether and how to
 * update is left to the caller.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The latest app version with its update type, content and package URL.
 */
public class GCheckVersonModel {
    private String updateContent;
    private String updatePackUrl;
    /**
     * updateType is text rather than an int, so it must be compared with equals, not ==, and it is
     * null when the reply sends none.
     */
    private String updateType;
    private String versionName;
    /**
     * versionNumber is text, and comparing two of them as strings misorders them: "10" sorts
     * before "9". Parse both to numbers first, and handle null when the reply omits the value.
     */
    private String versionNumber;

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getUpdatePackUrl() {
        return updatePackUrl;
    }

    public void setUpdatePackUrl(String updatePackUrl) {
        this.updatePackUrl = updatePackUrl;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
