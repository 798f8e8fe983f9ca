/*
 * Carries one check result as a flag and a reason text, with no logic.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The result of an Alipay account check: passed, or the reason it failed.
 */
public class GAliPayModel {
    private String failReason;
    /**
     * The isPassed and setPassed pair names the bean property "passed". A reply without that key
     * reads as false, the same as a failed check.
     */
    private boolean passed;

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }
}
