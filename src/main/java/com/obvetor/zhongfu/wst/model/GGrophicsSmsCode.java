/*
 * Holds one captcha as two text fields from the same reply. The image and its key belong together,
 * so a newer reply must replace both.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A picture captcha: the image (Base64) and the key to send back with the answer.
 */
public class GGrophicsSmsCode {
    /**
     * The string must be decoded from Base64 before it can be drawn; the string itself is not an
     * image.
     */
    private String captcha;
    private String captchaKey;

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }
}
