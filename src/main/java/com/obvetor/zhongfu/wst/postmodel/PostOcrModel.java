/*
 * Plain bean for an OCR request. It names the picture by URL, gives the side it shows as facade
 * and the OCR kind as ocrType, and carries an ocrNo string.
 */
package com.obvetor.zhongfu.wst.postmodel;

/**
 * An OCR request: the uploaded picture, its side and the OCR type.
 */
public class PostOcrModel {
    /**
     * facade and ocrType are bare ints, so they read as 0 when unset.
     */
    private int facade;
    private String ocrNo;
    private int ocrType;
    private String picUrl;

    public int getFacade() {
        return facade;
    }

    public void setFacade(int facade) {
        this.facade = facade;
    }

    public String getOcrNo() {
        return ocrNo;
    }

    public void setOcrNo(String ocrNo) {
        this.ocrNo = ocrNo;
    }

    public int getOcrType() {
        return ocrType;
    }

    public void setOcrType(int ocrType) {
        this.ocrType = ocrType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
