/*
 * Plain bean for the add-salesman request: the account, the typed captcha answer, and the
 * captchaKey naming which captcha picture that answer belongs to.
 */
package com.obvetor.zhongfu.wst.postmodel;

/**
 * The request to add a salesman, with the picture captcha answer.
 */
public class PAddNewSales {
    private String account;
    private String captcha;
    private String captchaKey;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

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
