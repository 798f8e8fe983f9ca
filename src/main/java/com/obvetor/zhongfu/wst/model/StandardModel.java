/*
 * Holds one standard being edited: its amount, cycle condition, day and effective counts and
 * ladder as plain fields, plus a list of rule rows of the nested AssessRuleInfoList type. The
 * setter stores the given list itself rather than a copy, so edits to rows through any holder of
 * that list show here. The day and effective counts are strings, so parsing them is up to callers.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * A standard (reach) rule being edited on the activity template screen.
 */
public class StandardModel {
    /**
     * assessAmount is a double, so it reads 0.0 until set and has no unset state apart from zero.
     */
    private double assessAmount;
    private String assessCycleCondition;
    private String assessDayNum;
    private String assessEffectiveNum;
    /**
     * Null until set, and the getter hands back the stored list itself.
     */
    private List<StandardModel.AssessRuleInfoList> assessRuleInfoLists;
    private String ladder;

    public double getAssessAmount() {
        return assessAmount;
    }

    public void setAssessAmount(double assessAmount) {
        this.assessAmount = assessAmount;
    }

    public String getAssessCycleCondition() {
        return assessCycleCondition;
    }

    public void setAssessCycleCondition(String assessCycleCondition) {
        this.assessCycleCondition = assessCycleCondition;
    }

    public String getAssessDayNum() {
        return assessDayNum;
    }

    public void setAssessDayNum(String assessDayNum) {
        this.assessDayNum = assessDayNum;
    }

    public String getAssessEffectiveNum() {
        return assessEffectiveNum;
    }

    public void setAssessEffectiveNum(String assessEffectiveNum) {
        this.assessEffectiveNum = assessEffectiveNum;
    }

    public List<StandardModel.AssessRuleInfoList> getAssessRuleInfoLists() {
        return assessRuleInfoLists;
    }

    public void setAssessRuleInfoLists(List<StandardModel.AssessRuleInfoList> assessRuleInfoLists) {
        this.assessRuleInfoLists = assessRuleInfoLists;
    }

    public String getLadder() {
        return ladder;
    }

    public void setLadder(String ladder) {
        this.ladder = ladder;
    }

    /**
     * One rule of the standard: its range and reward.
     */
    public static class AssessRuleInfoList {
        /**
         * One rule row. rangeMin and rangeMax are doubles whose ends are not marked inclusive or
         * exclusive here, and nothing checks that min does not exceed max.
         */
        private String id;
        /**
         * loginRewardAmount is a double while rewardAmount is a string. The two are set
         * independently and never compared here.
         */
        private double loginRewardAmount;
        private double rangeMax;
        private double rangeMin;
        /**
         * replacePoint and upsideDown are plain flags that read false until set, and nothing in
         * this class acts on them.
         */
        private boolean replacePoint;
        private String rewardAmount;
        private boolean upsideDown;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getLoginRewardAmount() {
            return loginRewardAmount;
        }

        public void setLoginRewardAmount(double loginRewardAmount) {
            this.loginRewardAmount = loginRewardAmount;
        }

        public double getRangeMax() {
            return rangeMax;
        }

        public void setRangeMax(double rangeMax) {
            this.rangeMax = rangeMax;
        }

        public double getRangeMin() {
            return rangeMin;
        }

        public void setRangeMin(double rangeMin) {
            this.rangeMin = rangeMin;
        }

        public boolean isReplacePoint() {
            return replacePoint;
        }

        public void setReplacePoint(boolean replacePoint) {
            this.replacePoint = replacePoint;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(String rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public boolean isUpsideDown() {
            return upsideDown;
        }

        public void setUpsideDown(boolean upsideDown) {
            this.upsideDown = upsideDown;
        }
    }
}
