/*
 * Five counts for one model, stored as Strings and returned unchanged, with no check that they add
 * up.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The device counts of one model: total, in stock, out of stock, bound and unbound.
 */
public class DeviceSummaryModel {
    /**
     * These counts are Strings rather than numbers, so sums such as inStockNum plus outStockNum
     * need parsing first, and an unset count is null. Nothing here requires totalNum to match a
     * sum, so "10", "6" and "3" are accepted together.
     */
    private String bindedNum;
    private String inStockNum;
    private String outStockNum;
    private String totalNum;
    private String unbindNum;

    public String getBindedNum() {
        return bindedNum;
    }

    public void setBindedNum(String bindedNum) {
        this.bindedNum = bindedNum;
    }

    public String getInStockNum() {
        return inStockNum;
    }

    public void setInStockNum(String inStockNum) {
        this.inStockNum = inStockNum;
    }

    public String getOutStockNum() {
        return outStockNum;
    }

    public void setOutStockNum(String outStockNum) {
        this.outStockNum = outStockNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getUnbindNum() {
        return unbindNum;
    }

    public void setUnbindNum(String unbindNum) {
        this.unbindNum = unbindNum;
    }
}
