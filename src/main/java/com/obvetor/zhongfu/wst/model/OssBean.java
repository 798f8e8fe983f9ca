/*
 * Holds the storage upload settings as five Strings, with no logic and no expiry tracking.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * Temporary object storage (OSS) credentials for uploading pictures.
 */
public class OssBean {
    /**
     * The key id, key secret and securityToken are set from the same reply; nothing here checks
     * that all three are present.
     */
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * bucketName and endpoint give where uploads go; both are null until set.
     */
    private String bucketName;
    private String endpoint;
    /**
     * Nothing here records when this token was issued, so any check of its age has to be kept by
     * the caller.
     */
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
