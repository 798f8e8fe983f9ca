/*
 * Keeps one process-wide SettlementModel that onboarding screens reach through getInstance, so
 * values one screen sets are seen by the next without being passed along. The record holds an
 * accountType int plus one slot for each of the three account kinds. Each slot is a separate
 * nested object that stays null until a caller sets it. Nothing ties accountType to which slot is
 * filled, so a reader picks the slot by accountType itself. clear drops the whole record, and the
 * next getInstance call builds a fresh, empty one.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The settlement account being entered while onboarding a merchant, one per account kind.
 */
public class SettlementModel {
    /**
     * Static, so the record lives as long as the class stays loaded and outlasts any one screen.
     * It is released only by clear.
     */
    private static SettlementModel instance;

    /**
     * accountType is a primitive int that reads 0 until set. Its values are not defined here, and
     * nothing checks it against which nested account is filled.
     */
    private int accountType;
    /**
     * Each account slot is an independent object, and setting one does not clear the others. After
     * switching kinds, an earlier slot still holds what was entered into it.
     */
    private LegalPersonToPrivate legalPersonToPrivate;
    private LegalPersonTopublic legalPersonTopublic;
    private UnlawfulToPrivate unlawfulToPrivate;

    /** The one shared instance, made on first use. */
    public static SettlementModel getInstance() {
        // Creates the instance only when none exists. Every later call, until clear, returns that
        // same object with whatever fields were filled.
        if (instance == null) {
            instance = new SettlementModel();
        }
        return instance;
    }

    /** Drops the shared instance, so the next getInstance() starts empty. */
    public static void clear() {
        // Only nulls the static reference. A caller still holding the old object keeps its data,
        // and that object is not the one the next getInstance makes.
        instance = null;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * Returns null until setLegalPersonToPrivate is called, and the same holds for the other two
     * slot getters, so readers must handle an empty slot.
     */
    public LegalPersonToPrivate getLegalPersonToPrivate() {
        return legalPersonToPrivate;
    }

    public void setLegalPersonToPrivate(LegalPersonToPrivate legalPersonToPrivate) {
        this.legalPersonToPrivate = legalPersonToPrivate;
    }

    public LegalPersonTopublic getLegalPersonTopublic() {
        return legalPersonTopublic;
    }

    public void setLegalPersonTopublic(LegalPersonTopublic legalPersonTopublic) {
        this.legalPersonTopublic = legalPersonTopublic;
    }

    public UnlawfulToPrivate getUnlawfulToPrivate() {
        return unlawfulToPrivate;
    }

    public void setUnlawfulToPrivate(UnlawfulToPrivate unlawfulToPrivate) {
        this.unlawfulToPrivate = unlawfulToPrivate;
    }

    /**
     * A company (public) account.
     */
    public static class LegalPersonTopublic {
        /**
         * All fields are plain strings kept as entered. Province, city and sub-branch each come as
         * a code and name pair, and nothing here keeps a code in step with its name.
         */
        private String bankMobile;
        private String bankName;
        private String bankcardNo;
        private String businessLicenseName;
        /**
         * The license picture is held as a string, in whatever form the caller stores it.
         */
        private String businessLicensePic;
        private String cityCode;
        private String cityName;
        private String provinceCode;
        private String provinceName;
        private String subbranch;
        private String subbranchCode;

        /**
         * Getters return exactly what was last set, with no trimming or formatting, so how the
         * card number or mobile is shown is up to the screen that shows it.
         */
        public String getBankMobile() {
            return bankMobile;
        }

        public void setBankMobile(String bankMobile) {
            this.bankMobile = bankMobile;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankcardNo() {
            return bankcardNo;
        }

        public void setBankcardNo(String bankcardNo) {
            this.bankcardNo = bankcardNo;
        }

        public String getBusinessLicenseName() {
            return businessLicenseName;
        }

        public void setBusinessLicenseName(String businessLicenseName) {
            this.businessLicenseName = businessLicenseName;
        }

        public String getBusinessLicensePic() {
            return businessLicensePic;
        }

        public void setBusinessLicensePic(String businessLicensePic) {
            this.businessLicensePic = businessLicensePic;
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

        public String getSubbranch() {
            return subbranch;
        }

        public void setSubbranch(String subbranch) {
            this.subbranch = subbranch;
        }

        public String getSubbranchCode() {
            return subbranchCode;
        }

        public void setSubbranchCode(String subbranchCode) {
            this.subbranchCode = subbranchCode;
        }
    }

    /**
     * A private account of the legal person.
     */
    public static class LegalPersonToPrivate {
        /**
         * Has the same bank and region fields as the company account, plus the account holder's
         * name and a bankcard front picture, and no business license.
         */
        private String bankMobile;
        private String bankName;
        /**
         * The card picture is held as a string, in whatever form the caller stores it.
         */
        private String bankcardFrontPic;
        private String bankcardNo;
        private String cityCode;
        private String cityName;
        private String name;
        private String provinceCode;
        private String provinceName;
        private String subbranch;
        private String subbranchCode;

        public String getBankMobile() {
            return bankMobile;
        }

        public void setBankMobile(String bankMobile) {
            this.bankMobile = bankMobile;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankcardFrontPic() {
            return bankcardFrontPic;
        }

        public void setBankcardFrontPic(String bankcardFrontPic) {
            this.bankcardFrontPic = bankcardFrontPic;
        }

        public String getBankcardNo() {
            return bankcardNo;
        }

        public void setBankcardNo(String bankcardNo) {
            this.bankcardNo = bankcardNo;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getSubbranch() {
            return subbranch;
        }

        public void setSubbranch(String subbranch) {
            this.subbranch = subbranch;
        }

        public String getSubbranchCode() {
            return subbranchCode;
        }

        public void setSubbranchCode(String subbranchCode) {
            this.subbranchCode = subbranchCode;
        }
    }

    /**
     * A private account of someone other than the legal person, with their ID card and the authorization picture.
     */
    public static class UnlawfulToPrivate {
        /**
         * Holds every field of the legal person's private account. It adds the holder's ID card
         * number, both ID card pictures, the card's start and end dates and the settlement
         * authorization picture.
         */
        private String bankMobile;
        private String bankName;
        private String bankcardFrontPic;
        private String bankcardNo;
        private String cityCode;
        private String cityName;
        private String idcardBackPic;
        /**
         * The ID card dates are strings with no format enforced here, so parsing or comparing them
         * is left to callers.
         */
        private String idcardEndDate;
        private String idcardFrontPic;
        /**
         * idcardNo is a string, so any leading zeros survive, and nothing here checks its length
         * or content.
         */
        private String idcardNo;
        private String idcardStartDate;
        private String name;
        private String provinceCode;
        private String provinceName;
        /**
         * The authorization picture is a string like the other pictures, null until set.
         */
        private String settleAuthPic;
        private String subbranch;
        private String subbranchCode;

        public String getBankMobile() {
            return bankMobile;
        }

        public void setBankMobile(String bankMobile) {
            this.bankMobile = bankMobile;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankcardFrontPic() {
            return bankcardFrontPic;
        }

        public void setBankcardFrontPic(String bankcardFrontPic) {
            this.bankcardFrontPic = bankcardFrontPic;
        }

        public String getBankcardNo() {
            return bankcardNo;
        }

        public void setBankcardNo(String bankcardNo) {
            this.bankcardNo = bankcardNo;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getSettleAuthPic() {
            return settleAuthPic;
        }

        public void setSettleAuthPic(String settleAuthPic) {
            this.settleAuthPic = settleAuthPic;
        }

        public String getSubbranch() {
            return subbranch;
        }

        public void setSubbranch(String subbranch) {
            this.subbranch = subbranch;
        }

        /**
         * subbranchCode and subbranch are set separately, so changing the branch name leaves the
         * older code in place until that is set too.
         */
        public String getSubbranchCode() {
            return subbranchCode;
        }

        public void setSubbranchCode(String subbranchCode) {
            this.subbranchCode = subbranchCode;
        }
    }
}
