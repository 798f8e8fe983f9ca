package com.obvetor.zhongfu.wst.model;

/**
 * A merchant draft in full, as saved while onboarding.
 */
public class GDraftDetailsModel {
    private MerchantDraftQueryVODTO merchantDraftQueryVO;

    public MerchantDraftQueryVODTO getMerchantDraftQueryVO() {
        return merchantDraftQueryVO;
    }

    public void setMerchantDraftQueryVO(MerchantDraftQueryVODTO merchantDraftQueryVO) {
        this.merchantDraftQueryVO = merchantDraftQueryVO;
    }

    /**
     * The draft's merchant and shop types.
     */
    public static class MerchantDraftQueryVODTO {
        private String mainMerchantType;
        private int merchantType;
        private int shopType;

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
