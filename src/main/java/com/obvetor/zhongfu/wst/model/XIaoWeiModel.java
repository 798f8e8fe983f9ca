/*
 * Gathers every value of one onboarding application in a single process-wide object: each step
 * reads and writes the same instance from getInstance(), clear() discards it, and the next
 * getInstance() builds a fresh one with all fields at their defaults. The fields are plain values
 * with getters and setters and no validation, so whatever one step writes is exactly what later
 * steps read. Pictures are held as strings, codes and their display names as separate fields, and
 * dates as text.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The merchant being onboarded, shared by all onboarding steps until it is submitted or cleared.
 */
public class XIaoWeiModel {
    /**
     * Static, so every step that calls getInstance() reaches the same object; it is null before
     * the first call and again after clear().
     */
    private static XIaoWeiModel instance;

    /**
     * Like every String field below, this stays null until its setter runs; nothing here checks
     * format or emptiness, so an empty string is stored as readily as a real value.
     */
    private String account;
    private String accountType;
    /**
     * The region fields come as code and name pairs (provinceCode/provinceName, cityCode/cityName,
     * areaCode/areaName); each half has its own setter, so a step that changes a code must set the
     * matching name too or the two will disagree.
     */
    private String address;
    private String areaCode;
    private String areaName;
    /**
     * Picture fields (cashierPic, doorPic, the idcard and license pictures, shopPic and the settle
     * pictures) hold one string each; null means that picture has not been set, and removing one
     * means setting it back to null.
     */
    private String cashierPic;
    private String channelCode;
    private String cityCode;
    private String cityName;
    /**
     * The contact's name, mobile, id number and type are separate from the idcard fields below;
     * nothing copies one set into the other, so the two may describe different people until a step
     * sets both.
     */
    private String contactIdcardNo;
    private String contactMobile;
    private String contactName;
    private String contactType;
    /**
     * documentType and documentTypeEnum are set independently; the model derives neither from the
     * other, so both must be set together to stay consistent.
     */
    private String documentType;
    private String documentTypeEnum;
    private String doorPic;
    /**
     * The one int among these details: it reads 0 in a fresh instance, so an unset type cannot be
     * told from a type coded 0, unlike the Integer submitType.
     */
    private int enterpriseType;
    private String idcardBackPic;
    /**
     * Dates are kept as text in whatever form the step sets; no parsing or ordering check is done,
     * so an end date earlier than idcardStartDate is stored as given.
     */
    private String idcardEndDate;
    private String idcardFrontPic;
    private String idcardName;
    private String idcardNo;
    private String idcardStartDate;
    private String licenseAddress;
    private String licenseCode;
    /**
     * Same rule for the license dates: plain strings, with no check that licenseEndDate follows
     * licenseStartDate.
     */
    private String licenseEndDate;
    private String licenseName;
    private String licensePic;
    private String licenseStartDate;
    /**
     * The three class levels are separate strings; setting one does not reset the other two, so a
     * step that changes one level must update the others itself or earlier choices remain.
     */
    private String manageFineClass;
    private String manageMaxClass;
    private String manageMinClass;
    private String mccCode;
    private String merchantType;
    /**
     * False in a fresh instance and reset only when clear() lets a new instance be made; its value
     * is whatever the last setOk call left.
     */
    private boolean ok;
    private String provinceCode;
    private String provinceName;
    private String relationCertPic;
    /**
     * The salesman id, info and name are three unlinked strings; updating the id leaves the name
     * and info as they were.
     */
    private String salesmanId;
    private String salesmanInfo;
    private String salesmanName;
    /**
     * The settle fields form a second, full set of identity, bank card and region data beside the
     * contact and idcard fields; nothing here fills them from those, so a step that reuses the
     * same person must copy the values across.
     */
    private String settleAuthPic;
    private String settleBankMobile;
    private String settleBankName;
    private String settleBankcardFrontPic;
    private String settleBankcardNo;
    private String settleCityCode;
    private String settleCityName;
    private String settleIdcardBackPic;
    private String settleIdcardEndDate;
    private String settleIdcardFrontPic;
    private String settleIdcardNo;
    private String settleIdcardStartDate;
    private String settleName;
    /**
     * settleProvinceCode/settleProvinceName and settleCityCode/settleCityName follow the same code
     * and name pairing as the region fields above.
     */
    private String settleProvinceCode;
    private String settleProvinceName;
    private String settleSubbranch;
    private String settleSubbranchCode;
    /**
     * shopMerchantId and shopMerchantName are set separately, so changing the id does not update
     * the name.
     */
    private String shopMerchantId;
    private String shopMerchantName;
    private String shopName;
    private String shopPic;
    private String shopType;
    /**
     * An Integer, not an int, so it is null until set; reading it into an int or a switch while
     * null throws NullPointerException, so callers need a null check first.
     */
    private Integer submitType;
    /**
     * upData and upDataCommit are independent flags, false in a fresh instance; setting one never
     * changes the other.
     */
    private boolean upData;
    private boolean upDataCommit;
    /**
     * wechatSpecialIndustry and wechatSpecialIndustryEnum are paired like documentType: two
     * setters, and no derivation between them.
     */
    private String wechatSpecialIndustry;
    private String wechatSpecialIndustryEnum;

    /** The one shared instance, made on first use. */
    public static XIaoWeiModel getInstance() {
        // Lazy creation: the first call after start-up or after clear() builds a blank object and
        // every later call returns it, so setShopName("A") in one step is read back as "A" by
        // getShopName() in the next.
        if (instance == null) {
            instance = new XIaoWeiModel();
        }
        return instance;
    }

    /** Drops the shared instance, so the next getInstance() starts empty. */
    public static void clear() {
        // Only the static reference is dropped; a caller still holding the old object keeps
        // reading and writing it, and those writes are no longer seen through getInstance().
        instance = null;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Overwrites any earlier value; the setters keep no history, so the last step to write a field
     * wins.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCashierPic() {
        return cashierPic;
    }

    public void setCashierPic(String cashierPic) {
        this.cashierPic = cashierPic;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getContactIdcardNo() {
        return contactIdcardNo;
    }

    public void setContactIdcardNo(String contactIdcardNo) {
        this.contactIdcardNo = contactIdcardNo;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDocumentTypeEnum() {
        return documentTypeEnum;
    }

    public void setDocumentTypeEnum(String documentTypeEnum) {
        this.documentTypeEnum = documentTypeEnum;
    }

    public String getDoorPic() {
        return doorPic;
    }

    public void setDoorPic(String doorPic) {
        this.doorPic = doorPic;
    }

    public int getEnterpriseType() {
        return enterpriseType;
    }

    /**
     * Accepts any int; there is no range check, so any code passed in is stored as given.
     */
    public void setEnterpriseType(int enterpriseType) {
        this.enterpriseType = enterpriseType;
    }

    public String getIdcardBackPic() {
        return idcardBackPic;
    }

    public void setIdcardBackPic(String idcardBackPic) {
        this.idcardBackPic = idcardBackPic;
    }

    public String getIdcardEndDate() {
        return idcardEndDate;
    }

    public void setIdcardEndDate(String idcardEndDate) {
        this.idcardEndDate = idcardEndDate;
    }

    public String getIdcardFrontPic() {
        return idcardFrontPic;
    }

    public void setIdcardFrontPic(String idcardFrontPic) {
        this.idcardFrontPic = idcardFrontPic;
    }

    public String getIdcardName() {
        return idcardName;
    }

    public void setIdcardName(String idcardName) {
        this.idcardName = idcardName;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getIdcardStartDate() {
        return idcardStartDate;
    }

    public void setIdcardStartDate(String idcardStartDate) {
        this.idcardStartDate = idcardStartDate;
    }

    public String getLicenseAddress() {
        return licenseAddress;
    }

    public void setLicenseAddress(String licenseAddress) {
        this.licenseAddress = licenseAddress;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getLicenseEndDate() {
        return licenseEndDate;
    }

    public void setLicenseEndDate(String licenseEndDate) {
        this.licenseEndDate = licenseEndDate;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public void setLicenseName(String licenseName) {
        this.licenseName = licenseName;
    }

    public String getLicensePic() {
        return licensePic;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }

    public String getLicenseStartDate() {
        return licenseStartDate;
    }

    public void setLicenseStartDate(String licenseStartDate) {
        this.licenseStartDate = licenseStartDate;
    }

    public String getManageFineClass() {
        return manageFineClass;
    }

    public void setManageFineClass(String manageFineClass) {
        this.manageFineClass = manageFineClass;
    }

    public String getManageMaxClass() {
        return manageMaxClass;
    }

    public void setManageMaxClass(String manageMaxClass) {
        this.manageMaxClass = manageMaxClass;
    }

    public String getManageMinClass() {
        return manageMinClass;
    }

    public void setManageMinClass(String manageMinClass) {
        this.manageMinClass = manageMinClass;
    }

    public String getMccCode() {
        return mccCode;
    }

    public void setMccCode(String mccCode) {
        this.mccCode = mccCode;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRelationCertPic() {
        return relationCertPic;
    }

    public void setRelationCertPic(String relationCertPic) {
        this.relationCertPic = relationCertPic;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getSalesmanInfo() {
        return salesmanInfo;
    }

    public void setSalesmanInfo(String salesmanInfo) {
        this.salesmanInfo = salesmanInfo;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getSettleAuthPic() {
        return settleAuthPic;
    }

    public void setSettleAuthPic(String settleAuthPic) {
        this.settleAuthPic = settleAuthPic;
    }

    public String getSettleBankMobile() {
        return settleBankMobile;
    }

    public void setSettleBankMobile(String settleBankMobile) {
        this.settleBankMobile = settleBankMobile;
    }

    public String getSettleBankName() {
        return settleBankName;
    }

    public void setSettleBankName(String settleBankName) {
        this.settleBankName = settleBankName;
    }

    public String getSettleBankcardFrontPic() {
        return settleBankcardFrontPic;
    }

    public void setSettleBankcardFrontPic(String settleBankcardFrontPic) {
        this.settleBankcardFrontPic = settleBankcardFrontPic;
    }

    public String getSettleBankcardNo() {
        return settleBankcardNo;
    }

    public void setSettleBankcardNo(String settleBankcardNo) {
        this.settleBankcardNo = settleBankcardNo;
    }

    public String getSettleCityCode() {
        return settleCityCode;
    }

    public void setSettleCityCode(String settleCityCode) {
        this.settleCityCode = settleCityCode;
    }

    public String getSettleCityName() {
        return settleCityName;
    }

    public void setSettleCityName(String settleCityName) {
        this.settleCityName = settleCityName;
    }

    public String getSettleIdcardBackPic() {
        return settleIdcardBackPic;
    }

    public void setSettleIdcardBackPic(String settleIdcardBackPic) {
        this.settleIdcardBackPic = settleIdcardBackPic;
    }

    public String getSettleIdcardEndDate() {
        return settleIdcardEndDate;
    }

    public void setSettleIdcardEndDate(String settleIdcardEndDate) {
        this.settleIdcardEndDate = settleIdcardEndDate;
    }

    public String getSettleIdcardFrontPic() {
        return settleIdcardFrontPic;
    }

    public void setSettleIdcardFrontPic(String settleIdcardFrontPic) {
        this.settleIdcardFrontPic = settleIdcardFrontPic;
    }

    public String getSettleIdcardNo() {
        return settleIdcardNo;
    }

    public void setSettleIdcardNo(String settleIdcardNo) {
        this.settleIdcardNo = settleIdcardNo;
    }

    public String getSettleIdcardStartDate() {
        return settleIdcardStartDate;
    }

    public void setSettleIdcardStartDate(String settleIdcardStartDate) {
        this.settleIdcardStartDate = settleIdcardStartDate;
    }

    public String getSettleName() {
        return settleName;
    }

    public void setSettleName(String settleName) {
        this.settleName = settleName;
    }

    public String getSettleProvinceCode() {
        return settleProvinceCode;
    }

    public void setSettleProvinceCode(String settleProvinceCode) {
        this.settleProvinceCode = settleProvinceCode;
    }

    public String getSettleProvinceName() {
        return settleProvinceName;
    }

    public void setSettleProvinceName(String settleProvinceName) {
        this.settleProvinceName = settleProvinceName;
    }

    public String getSettleSubbranch() {
        return settleSubbranch;
    }

    public void setSettleSubbranch(String settleSubbranch) {
        this.settleSubbranch = settleSubbranch;
    }

    public String getSettleSubbranchCode() {
        return settleSubbranchCode;
    }

    public void setSettleSubbranchCode(String settleSubbranchCode) {
        this.settleSubbranchCode = settleSubbranchCode;
    }

    public String getShopMerchantId() {
        return shopMerchantId;
    }

    public void setShopMerchantId(String shopMerchantId) {
        this.shopMerchantId = shopMerchantId;
    }

    public String getShopMerchantName() {
        return shopMerchantName;
    }

    public void setShopMerchantName(String shopMerchantName) {
        this.shopMerchantName = shopMerchantName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopPic() {
        return shopPic;
    }

    public void setShopPic(String shopPic) {
        this.shopPic = shopPic;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    /**
     * May return null (see the field); unboxing the result without a check throws.
     */
    public Integer getSubmitType() {
        return submitType;
    }

    /**
     * Passing null puts the field back to unset without touching any other field.
     */
    public void setSubmitType(Integer submitType) {
        this.submitType = submitType;
    }

    /**
     * Returns false until setUpData(true) runs on this instance, and again once clear() lets a new
     * instance be made.
     */
    public boolean isUpData() {
        return upData;
    }

    public void setUpData(boolean upData) {
        this.upData = upData;
    }

    public boolean isUpDataCommit() {
        return upDataCommit;
    }

    public void setUpDataCommit(boolean upDataCommit) {
        this.upDataCommit = upDataCommit;
    }

    public String getWechatSpecialIndustry() {
        return wechatSpecialIndustry;
    }

    public void setWechatSpecialIndustry(String wechatSpecialIndustry) {
        this.wechatSpecialIndustry = wechatSpecialIndustry;
    }

    public String getWechatSpecialIndustryEnum() {
        return wechatSpecialIndustryEnum;
    }

    public void setWechatSpecialIndustryEnum(String wechatSpecialIndustryEnum) {
        this.wechatSpecialIndustryEnum = wechatSpecialIndustryEnum;
    }
}
