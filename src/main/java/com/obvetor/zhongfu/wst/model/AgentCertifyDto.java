/*
 * Holds the identity-card data used for certification. Each field maps through Gson
 * @SerializedName to a JSON key spelled the same, so renaming a Java field keeps the wire name.
 * All values are strings, with no parsing or checks.
 */
package com.obvetor.zhongfu.wst.model;

import com.google.gson.annotations.SerializedName;

public class AgentCertifyDto {
    @SerializedName("idcardBackPic")
    private String idcardBackPic;
    /**
     * The start and end dates are raw strings, and this class compares or formats neither of them.
     */
    @SerializedName("idcardEndDate")
    private String idcardEndDate;
    /**
     * The three picture fields hold whatever strings they are given. The class neither reads nor
     * validates them.
     */
    @SerializedName("idcardFrontPic")
    private String idcardFrontPic;
    @SerializedName("idcardHoldPic")
    private String idcardHoldPic;
    @SerializedName("idcardName")
    private String idcardName;
    /**
     * The card number is a String, so any leading zeros are kept.
     */
    @SerializedName("idcardNo")
    private String idcardNo;
    @SerializedName("idcardStartDate")
    private String idcardStartDate;

    public String getIdcardBackPic() {
        return idcardBackPic;
    }

    public String getIdcardEndDate() {
        return idcardEndDate;
    }

    public String getIdcardFrontPic() {
        return idcardFrontPic;
    }

    public String getIdcardHoldPic() {
        return idcardHoldPic;
    }

    public String getIdcardName() {
        return idcardName;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public String getIdcardStartDate() {
        return idcardStartDate;
    }

    public void setIdcardBackPic(String idcardBackPic) {
        this.idcardBackPic = idcardBackPic;
    }

    public void setIdcardEndDate(String idcardEndDate) {
        this.idcardEndDate = idcardEndDate;
    }

    public void setIdcardFrontPic(String idcardFrontPic) {
        this.idcardFrontPic = idcardFrontPic;
    }

    public void setIdcardHoldPic(String idcardHoldPic) {
        this.idcardHoldPic = idcardHoldPic;
    }

    public void setIdcardName(String idcardName) {
        this.idcardName = idcardName;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public void setIdcardStartDate(String idcardStartDate) {
        this.idcardStartDate = idcardStartDate;
    }
}
