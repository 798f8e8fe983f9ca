/*
 * Holds one cost group being edited: a ladder label, the ladder's amount and count caps, a
 * viewType int, and a list of per-trade-type rate rows of the nested costLadderInfos type. The
 * setter keeps the given list itself rather than a copy, so row edits made through any holder of
 * that list show here. No field is checked against another in this class.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A trade cost group being edited on the activity template screen.
 */
public class TradingProfitModel {
    private List<TradingProfitModel.costLadderInfos> costLadderInfosList;
    private String ladder;
    /**
     * ladderAmountMax and ladderNumMax are strings, so they carry whatever text was entered, empty
     * included, and must be parsed before any numeric comparison.
     */
    private String ladderAmountMax;
    private String ladderNumMax;
    /**
     * viewType is a primitive int that reads 0 until set, and its values are not defined in this
     * class.
     */
    private int viewType;

    public List<TradingProfitModel.costLadderInfos> getCostLadderInfosList() {
        return costLadderInfosList;
    }

    public void setCostLadderInfosList(List<TradingProfitModel.costLadderInfos> costLadderInfosList) {
        this.costLadderInfosList = costLadderInfosList;
    }

    public String getLadder() {
        return ladder;
    }

    public void setLadder(String ladder) {
        this.ladder = ladder;
    }

    public String getLadderAmountMax() {
        return ladderAmountMax;
    }

    public void setLadderAmountMax(String ladderAmountMax) {
        this.ladderAmountMax = ladderAmountMax;
    }

    public String getLadderNumMax() {
        return ladderNumMax;
    }

    public void setLadderNumMax(String ladderNumMax) {
        this.ladderNumMax = ladderNumMax;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The cost rates of one trade type being edited.
     */
    public static class costLadderInfos {
        /**
         * The D0 and D1 cost rates are strings kept as entered. The login, default, minimum and
         * maximum rates are doubles that read 0.0 until set.
         */
        private String ladderProceedsCostD0Rate;
        private String ladderProceedsCostD1Rate;
        private double loginLadderProceedsCostD1Rate;
        /**
         * The minimum, default and maximum D1 rates are held side by side, but nothing here checks
         * that the default lies between the minimum and the maximum.
         */
        private double merchantDefaultD1MinRate;
        private double merchantDefaultD1Rate;
        private double merchantMaxD1Rate;
        /**
         * replacePoint and upsideDown are plain flags that read false until set, and nothing in
         * this class acts on them.
         */
        private boolean replacePoint;
        /**
         * sort is a string, so ordering rows by it compares text: "10" comes before "9" unless the
         * values are parsed first.
         */
        private String sort;
        /**
         * transType is a primitive int that reads 0 until set. RateItem has an int field of the
         * same name, but nothing here links the two.
         */
        private int transType;
        private boolean upsideDown;

        public String getLadderProceedsCostD0Rate() {
            return ladderProceedsCostD0Rate;
        }

        public void setLadderProceedsCostD0Rate(String ladderProceedsCostD0Rate) {
            this.ladderProceedsCostD0Rate = ladderProceedsCostD0Rate;
        }

        public String getLadderProceedsCostD1Rate() {
            return ladderProceedsCostD1Rate;
        }

        public void setLadderProceedsCostD1Rate(String ladderProceedsCostD1Rate) {
            this.ladderProceedsCostD1Rate = ladderProceedsCostD1Rate;
        }

        public double getLoginLadderProceedsCostD1Rate() {
            return loginLadderProceedsCostD1Rate;
        }

        public void setLoginLadderProceedsCostD1Rate(double loginLadderProceedsCostD1Rate) {
            this.loginLadderProceedsCostD1Rate = loginLadderProceedsCostD1Rate;
        }

        public double getMerchantDefaultD1MinRate() {
            return merchantDefaultD1MinRate;
        }

        public void setMerchantDefaultD1MinRate(double merchantDefaultD1MinRate) {
            this.merchantDefaultD1MinRate = merchantDefaultD1MinRate;
        }

        public double getMerchantDefaultD1Rate() {
            return merchantDefaultD1Rate;
        }

        public void setMerchantDefaultD1Rate(double merchantDefaultD1Rate) {
            this.merchantDefaultD1Rate = merchantDefaultD1Rate;
        }

        public double getMerchantMaxD1Rate() {
            return merchantMaxD1Rate;
        }

        public void setMerchantMaxD1Rate(double merchantMaxD1Rate) {
            this.merchantMaxD1Rate = merchantMaxD1Rate;
        }

        public boolean isReplacePoint() {
            return replacePoint;
        }

        public void setReplacePoint(boolean replacePoint) {
            this.replacePoint = replacePoint;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public int getTransType() {
            return transType;
        }

        public void setTransType(int transType) {
            this.transType = transType;
        }

        public boolean isUpsideDown() {
            return upsideDown;
        }

        public void setUpsideDown(boolean upsideDown) {
            this.upsideDown = upsideDown;
        }
    }
}
