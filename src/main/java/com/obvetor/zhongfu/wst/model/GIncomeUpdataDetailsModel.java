/*
 * Reads a merchant's details from JSON with fastjson. Named fields bind through setters, the two
 * nested objects bind to their own types, and every other top-level key reaches processExtra and
 * is kept in a map. The model and its nested types are Serializable, but Java serialization of the
 * whole object only works while every value put in the map is itself serializable.
 */
package com.obvetor.zhongfu.wst.model;

import com.alibaba.fastjson.parser.deserializer.ExtraProcessable;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A merchant's onboarding details, read when its data is edited again; the intake fields the
 * screens fill (shop, licence, legal person, settlement) are kept in {@link #getIncomeFields()}.
 */
public class GIncomeUpdataDetailsModel implements Serializable, ExtraProcessable {
    private String channelCode;
    private LicenseInfoQueryVODTO licenseInfoQueryVO;
    private String merchantId;
    /**
     * rejectMsg is null when the reply carries none.
     */
    private String rejectMsg;
    /**
     * Either nested object is null when the reply omits it; check before reading its fields.
     */
    private ShopInfoIncomeQueryVODTO shopInfoIncomeQueryVO;
    private String shopName;
    /**
     * The map is final and created once, so the getter always hands out the same live map, and
     * changes a caller makes to it stay in the model.
     */
    private final HashMap<String, Object> incomeFields = new HashMap<>();

    @Override
    public void processExtra(String key, Object value) {
        // fastjson calls this for each top-level key with no matching property, and a repeated key
        // overwrites the earlier value. Keys inside the nested objects never land here, since each
        // of those objects is parsed as its own type.
        incomeFields.put(key, value);
    }

    public HashMap<String, Object> getIncomeFields() {
        return incomeFields;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public LicenseInfoQueryVODTO getLicenseInfoQueryVO() {
        return licenseInfoQueryVO;
    }

    public void setLicenseInfoQueryVO(LicenseInfoQueryVODTO licenseInfoQueryVO) {
        this.licenseInfoQueryVO = licenseInfoQueryVO;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getRejectMsg() {
        return rejectMsg;
    }

    public void setRejectMsg(String rejectMsg) {
        this.rejectMsg = rejectMsg;
    }

    public ShopInfoIncomeQueryVODTO getShopInfoIncomeQueryVO() {
        return shopInfoIncomeQueryVO;
    }

    public void setShopInfoIncomeQueryVO(ShopInfoIncomeQueryVODTO shopInfoIncomeQueryVO) {
        this.shopInfoIncomeQueryVO = shopInfoIncomeQueryVO;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * The merchant's licence information.
     */
    public static class LicenseInfoQueryVODTO implements Serializable {
        /**
         * This merchantType is an int and reads 0 when absent, unlike the Integer fields of the
         * shop object, which read null.
         */
        private int merchantType;

        public int getMerchantType() {
            return merchantType;
        }

        public void setMerchantType(int merchantType) {
            this.merchantType = merchantType;
        }
    }

    /**
     * The merchant's shop information.
     */
    public static class ShopInfoIncomeQueryVODTO implements Serializable {
        /**
         * Integer rather than int, so null marks a missing value as distinct from 0. Unboxing a
         * null into an int throws NullPointerException, so check for null first.
         */
        private Integer mainMerchantType;
        private Integer shopType;

        public Integer getMainMerchantType() {
            return mainMerchantType;
        }

        public void setMainMerchantType(Integer mainMerchantType) {
            this.mainMerchantType = mainMerchantType;
        }

        public Integer getShopType() {
            return shopType;
        }

        public void setShopType(Integer shopType) {
            this.shopType = shopType;
        }
    }
}
