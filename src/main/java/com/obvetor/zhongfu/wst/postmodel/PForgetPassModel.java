/*
 * Plain bean for the reset request: the mobile number, the SMS verifyCode, and the new password
 * typed twice. It has getters and setters only.
 */
package com.obvetor.zhongfu.wst.postmodel;

/**
 * The reset-password request.
 */
public class PForgetPassModel {
    /**
     * Stored apart from newPassword. Nothing in this bean compares the two values or checks that
     * they are non-null.
     */
    private String confirmPassword;
    private String mobile;
    private String newPassword;
    private String verifyCode;

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
