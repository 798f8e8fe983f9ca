/*
 * Holds one month's income as a total plus three parts, each part a nested object with an amount
 * and a share. The three part classes have the same shape but are separate types, so each nested
 * key in the reply binds to its own class. Amounts are doubles and shares are text, and nothing
 * here checks that the parts add up to the total.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * The income summary of a month: trade, merchant standard and device standard income.
 */
public class GEarningModel {
    /**
     * billState is held as a double with no mapping here; a missing key reads 0.0.
     */
    private double billState;
    /**
     * Each part is null when the reply omits its object, so check it before calling
     * getProceedsAmount.
     */
    private DeviceStandardProceedsDTO deviceStandardProceeds;
    private MerchantStandardProceedsDTO merchantStandardProceeds;
    /**
     * The total is a double, so a sum of the parts in binary floating point may differ in the last
     * digits: 0.1 + 0.2 gives 0.30000000000000004, not 0.3. Round before showing or comparing.
     */
    private double proceedsAmountSum;
    private TransProceedsDTO transProceeds;

    public double getBillState() {
        return billState;
    }

    public void setBillState(double billState) {
        this.billState = billState;
    }

    public DeviceStandardProceedsDTO getDeviceStandardProceeds() {
        return deviceStandardProceeds;
    }

    public void setDeviceStandardProceeds(DeviceStandardProceedsDTO deviceStandardProceeds) {
        this.deviceStandardProceeds = deviceStandardProceeds;
    }

    public MerchantStandardProceedsDTO getMerchantStandardProceeds() {
        return merchantStandardProceeds;
    }

    public void setMerchantStandardProceeds(MerchantStandardProceedsDTO merchantStandardProceeds) {
        this.merchantStandardProceeds = merchantStandardProceeds;
    }

    public double getProceedsAmountSum() {
        return proceedsAmountSum;
    }

    public void setProceedsAmountSum(double proceedsAmountSum) {
        this.proceedsAmountSum = proceedsAmountSum;
    }

    public TransProceedsDTO getTransProceeds() {
        return transProceeds;
    }

    public void setTransProceeds(TransProceedsDTO transProceeds) {
        this.transProceeds = transProceeds;
    }

    /**
     * Income from trades, with its share.
     */
    public static class TransProceedsDTO {
        private double proceedsAmount;
        /**
         * The share is text and is not computed from any amount here, so it shows whatever the
         * reply sent.
         */
        private String rate;

        public double getProceedsAmount() {
            return proceedsAmount;
        }

        public void setProceedsAmount(double proceedsAmount) {
            this.proceedsAmount = proceedsAmount;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * Income from merchants reaching a standard, with its share.
     */
    public static class MerchantStandardProceedsDTO {
        /**
         * This class has the same two fields as TransProceedsDTO but is a separate type, so an
         * edit to one of the three part classes must be repeated in the others to keep them alike.
         */
        private double proceedsAmount;
        private String rate;

        public double getProceedsAmount() {
            return proceedsAmount;
        }

        public void setProceedsAmount(double proceedsAmount) {
            this.proceedsAmount = proceedsAmount;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }

    /**
     * Income from devices reaching a standard, with its share.
     */
    public static class DeviceStandardProceedsDTO {
        private double proceedsAmount;
        private String rate;

        public double getProceedsAmount() {
            return proceedsAmount;
        }

        public void setProceedsAmount(double proceedsAmount) {
            this.proceedsAmount = proceedsAmount;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
