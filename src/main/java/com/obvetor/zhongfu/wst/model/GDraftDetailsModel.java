/*
 * Reads a saved draft from JSON with fastjson. The three type fields of the inner object bind
 * through setters, and every other key of that object reaches processExtra, which collects it into
 * a map. A draft therefore keeps all its saved values without a declared field for each one.
 */
package com.obvetor.zhongfu.wst.model;

import com.alibaba.fastjson.parser.deserializer.ExtraProcessable;

import java.util.HashMap;
import java.util.Map;

/**
 * A merchant draft in full, as saved while onboarding.
 */
public class GDraftDetailsModel {
    /**
     * Null when the reply has no draft object; check it before reading its fields.
     */
    private MerchantDraftQueryVODTO merchantDraftQueryVO;

    public MerchantDraftQueryVODTO getMerchantDraftQueryVO() {
        return merchantDraftQueryVO;
    }

    public void setMerchantDraftQueryVO(MerchantDraftQueryVODTO merchantDraftQueryVO) {
        this.merchantDraftQueryVO = merchantDraftQueryVO;
    }

    /**
     * The draft's merchant and shop types; every other field the draft saved (phone, shop, legal
     * person, settlement) is kept in {@link #getDraftFields()}, so that resuming restores it.
     */
    public static class MerchantDraftQueryVODTO implements ExtraProcessable {
        private String mainMerchantType;
        /**
         * merchantType and shopType are ints, so an absent value reads 0; mainMerchantType is text
         * and reads null instead.
         */
        private int merchantType;
        private int shopType;
        /**
         * The map is created once and is final, so the getter always returns the same live map.
         * Keys that the setters bind never land here.
         */
        private final Map<String, Object> draftFields = new HashMap<>();

        @Override
        public void processExtra(String key, Object value) {
            // fastjson calls this for each key with no matching property. A repeated key
            // overwrites the earlier value, and the stored value is whatever the parser built:
            // text, a number or a nested object.
            draftFields.put(key, value);
        }

        public Map<String, Object> getDraftFields() {
            return draftFields;
        }

        public String getMainMerchantType() {
            return mainMerchantType;
        }

        public void setMainMerchantType(String mainMerchantType) {
            this.mainMerchantType = mainMerchantType;
        }

        public int getMerchantType() {
            return merchantType;
        }

        public void setMerchantType(int merchantType) {
            this.merchantType = merchantType;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }
    }
}
