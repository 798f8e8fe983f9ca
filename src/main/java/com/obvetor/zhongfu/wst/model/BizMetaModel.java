/*
 * Only the image URL is kept; the lowercase field name is the key it maps from.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The extra data of a message-centre entry, parsed from its bizMeta JSON text (an image URL).
 */
public class BizMetaModel {
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
