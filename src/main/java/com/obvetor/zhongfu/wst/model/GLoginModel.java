/*
 * Groups a login reply into two token holders plus flat fields. The access token carries its
 * lifetime in seconds, while the refresh token holds only a value. Nothing here checks expiry or
 * performs a refresh, so callers read getAccessToken().getTokenValue() and getExpiresIn()
 * themselves.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The login reply: tokens, the user type and the channel in use.
 */
public class GLoginModel {
    /**
     * Null until set, so reading the token value through it without a check throws
     * NullPointerException when this part was never filled.
     */
    private AccessTokenDTO accessToken;
    private RefreshTokenDTO refreshToken;
    private String tokenType;
    private String useChannelCode;
    /**
     * An unset userType reads as 0, which can't be told apart from a real type 0.
     */
    private int userType;

    public AccessTokenDTO getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessTokenDTO accessToken) {
        this.accessToken = accessToken;
    }

    public RefreshTokenDTO getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(RefreshTokenDTO refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getUseChannelCode() {
        return useChannelCode;
    }

    public void setUseChannelCode(String useChannelCode) {
        this.useChannelCode = useChannelCode;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * The access token and how many seconds it lasts.
     */
    public static class AccessTokenDTO {
        /**
         * A duration, not a moment: to get an expiry instant, add expiresIn * 1000 to the receipt
         * time in milliseconds. For example, 7200 gives 7,200,000 ms later, two hours on. An unset
         * value reads 0.
         */
        private long expiresIn;
        private String tokenValue;

        public long getExpiresIn() {
            return expiresIn;
        }

        public void setExpiresIn(long expiresIn) {
            this.expiresIn = expiresIn;
        }

        public String getTokenValue() {
            return tokenValue;
        }

        public void setTokenValue(String tokenValue) {
            this.tokenValue = tokenValue;
        }
    }

    /**
     * The token that gets a new access token.
     */
    public static class RefreshTokenDTO {
        private String tokenValue;

        public String getTokenValue() {
            return tokenValue;
        }

        public void setTokenValue(String tokenValue) {
            this.tokenValue = tokenValue;
        }
    }
}
