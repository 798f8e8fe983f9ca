/*
 * Holds one activity policy template as a tree of plain serializable beans: a name plus three rule
 * sections for merchant standard rewards, device standard rewards and trade costs, each a nested
 * static class with its own rows. Every type only stores and returns values, with no checks or
 * derived state, so callers may fill or read the tree in any order. Many numbers are kept as
 * String, and rates mix double with Double, so readers must parse the strings and guard the boxed
 * values themselves. The field names match keys of the stored policy records the tests edit, such
 * as proceedsCostDetailVO and costLadderInfos. The tree serializes as a whole only when every List
 * assigned into it is itself serializable.
 */
package com.obvetor.zhongfu.wst.model;

import java.io.Serializable;
import java.util.List;

/**
 * An activity policy template: trade cost rates, merchant standard and device standard rules.
 */
public class GTemplateModel implements Serializable {
    /**
     * Free text, null until set.
     */
    private String activityPolicyName;
    /**
     * Null until set: nothing here builds an empty section, so callers check each of the three
     * sections before reading into it.
     */
    private OpenStandardAwardRuleDetailVODTO openStandardAwardRuleDetailVO;
    /**
     * Also null until set, so it needs the same check before its cost lists are read.
     */
    private ProceedsCostDetailVODTO proceedsCostDetailVO;
    /**
     * Also null until set, so it needs the same check before its rule groups are read.
     */
    private TerminalStandardAwardRuleDetailVODTO terminalStandardAwardRuleDetailVO;

    public String getActivityPolicyName() {
        return activityPolicyName;
    }

    public void setActivityPolicyName(String activityPolicyName) {
        this.activityPolicyName = activityPolicyName;
    }

    public OpenStandardAwardRuleDetailVODTO getOpenStandardAwardRuleDetailVO() {
        return openStandardAwardRuleDetailVO;
    }

    /**
     * Stores the reference as given, so later changes made through the caller's object show up in
     * this template.
     */
    public void setOpenStandardAwardRuleDetailVO(OpenStandardAwardRuleDetailVODTO openStandardAwardRuleDetailVO) {
        this.openStandardAwardRuleDetailVO = openStandardAwardRuleDetailVO;
    }

    public ProceedsCostDetailVODTO getProceedsCostDetailVO() {
        return proceedsCostDetailVO;
    }

    public void setProceedsCostDetailVO(ProceedsCostDetailVODTO proceedsCostDetailVO) {
        this.proceedsCostDetailVO = proceedsCostDetailVO;
    }

    public TerminalStandardAwardRuleDetailVODTO getTerminalStandardAwardRuleDetailVO() {
        return terminalStandardAwardRuleDetailVO;
    }

    public void setTerminalStandardAwardRuleDetailVO(TerminalStandardAwardRuleDetailVODTO terminalStandardAwardRuleDetailVO) {
        this.terminalStandardAwardRuleDetailVO = terminalStandardAwardRuleDetailVO;
    }

    /**
     * The device standard reward rules of the template.
     */
    public static class TerminalStandardAwardRuleDetailVODTO implements Serializable {
        /**
         * Unlike the merchant section, rules here sit two levels deep in a list of groups, each
         * with its own rule list, so one rule takes two indexes, e.g.
         * getAssessRules().get(0).getAssessRuleInfoList().get(1).
         */
        private List<AssessRulesDTO> assessRules;
        /**
         * Kept as text, so a caller comparing counts parses it first, e.g. Integer.parseInt("5")
         * gives 5; a null or empty value throws and must be handled before parsing.
         */
        private String maxCumulativeNum;
        /**
         * Amount kept as text, with the same parsing and null care as the count above.
         */
        private String minAmount;

        public List<AssessRulesDTO> getAssessRules() {
            return assessRules;
        }

        /**
         * The list is kept, not copied, so adding rows to the caller's list after this call also
         * changes this section.
         */
        public void setAssessRules(List<AssessRulesDTO> assessRules) {
            this.assessRules = assessRules;
        }

        public String getMaxCumulativeNum() {
            return maxCumulativeNum;
        }

        public void setMaxCumulativeNum(String maxCumulativeNum) {
            this.maxCumulativeNum = maxCumulativeNum;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(String minAmount) {
            this.minAmount = minAmount;
        }

        /**
         * One group of device standard rules.
         */
        public static class AssessRulesDTO implements Serializable {
            /**
             * Null until set, and may be empty; each group holds its own rules and nothing links
             * one group to another.
             */
            private List<AssessRuleInfoListDTO> assessRuleInfoList;

            public List<AssessRuleInfoListDTO> getAssessRuleInfoList() {
                return assessRuleInfoList;
            }

            public void setAssessRuleInfoList(List<AssessRuleInfoListDTO> assessRuleInfoList) {
                this.assessRuleInfoList = assessRuleInfoList;
            }

            /**
             * One device standard rule and its reward.
             */
            public static class AssessRuleInfoListDTO implements Serializable {
                /**
                 * Amount as text; parse it before comparing it with an amount.
                 */
                private String assessAmount;
                /**
                 * Text value. Nothing here restricts which values are allowed.
                 */
                private String assessCycle;
                private String assessCycleCondition;
                private String assessCycleDay;
                /**
                 * Count kept as text, so "3" and "03" are both accepted and compare unequal as
                 * strings.
                 */
                private String assessDayNum;
                private String assessEffectiveNum;
                /**
                 * Identifier as text; nothing here makes it unique within a group.
                 */
                private String id;
                /**
                 * Primitive, so an absent value reads as 0.0 and cannot be told apart from an
                 * explicit zero.
                 */
                private double loginRewardAmount;
                /**
                 * Boxed and null when unset: assigning getRewardAmount() to a double unboxes it
                 * and throws NullPointerException on null, unlike loginRewardAmount above, which
                 * defaults to 0.0.
                 */
                private Double rewardAmount;

                public String getAssessAmount() {
                    return assessAmount;
                }

                public void setAssessAmount(String assessAmount) {
                    this.assessAmount = assessAmount;
                }

                public String getAssessCycle() {
                    return assessCycle;
                }

                public void setAssessCycle(String assessCycle) {
                    this.assessCycle = assessCycle;
                }

                public String getAssessCycleCondition() {
                    return assessCycleCondition;
                }

                public void setAssessCycleCondition(String assessCycleCondition) {
                    this.assessCycleCondition = assessCycleCondition;
                }

                public String getAssessCycleDay() {
                    return assessCycleDay;
                }

                public void setAssessCycleDay(String assessCycleDay) {
                    this.assessCycleDay = assessCycleDay;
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

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public double getLoginRewardAmount() {
                    return loginRewardAmount;
                }

                /**
                 * Takes a primitive, so it cannot clear the value back to "unset"; the nearest it
                 * can store is 0.0.
                 */
                public void setLoginRewardAmount(double loginRewardAmount) {
                    this.loginRewardAmount = loginRewardAmount;
                }

                public Double getRewardAmount() {
                    return rewardAmount;
                }

                public void setRewardAmount(Double rewardAmount) {
                    this.rewardAmount = rewardAmount;
                }
            }
        }
    }

    /**
     * The merchant standard reward rules of the template.
     */
    public static class OpenStandardAwardRuleDetailVODTO implements Serializable {
        /**
         * Rules are listed directly, one level deep, unlike the device section's groups. This
         * AssessRuleInfoListDTO is a separate class from the device one with the same fields, so
         * rows cannot move between sections without copying each field.
         */
        private List<AssessRuleInfoListDTO> assessRuleInfoList;
        /**
         * Count kept as text; parse it before comparing it, and handle null or empty first.
         */
        private String maxCumulativeNum;
        /**
         * Amount kept as text, with the same parsing and null care.
         */
        private String minAmount;

        public List<AssessRuleInfoListDTO> getAssessRuleInfoList() {
            return assessRuleInfoList;
        }

        public void setAssessRuleInfoList(List<AssessRuleInfoListDTO> assessRuleInfoList) {
            this.assessRuleInfoList = assessRuleInfoList;
        }

        public String getMaxCumulativeNum() {
            return maxCumulativeNum;
        }

        public void setMaxCumulativeNum(String maxCumulativeNum) {
            this.maxCumulativeNum = maxCumulativeNum;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(String minAmount) {
            this.minAmount = minAmount;
        }

        /**
         * One merchant standard rule and its reward.
         */
        public static class AssessRuleInfoListDTO implements Serializable {
            private String assessAmount;
            private String assessCycle;
            private String assessCycleCondition;
            private String assessCycleDay;
            private String assessDayNum;
            private String assessEffectiveNum;
            private String id;
            /**
             * Primitive like its device twin: a missing value reads as 0.0.
             */
            private double loginRewardAmount;
            /**
             * Null when unset, so unboxing it without a check throws NullPointerException.
             */
            private Double rewardAmount;

            public String getAssessAmount() {
                return assessAmount;
            }

            public void setAssessAmount(String assessAmount) {
                this.assessAmount = assessAmount;
            }

            public String getAssessCycle() {
                return assessCycle;
            }

            public void setAssessCycle(String assessCycle) {
                this.assessCycle = assessCycle;
            }

            public String getAssessCycleCondition() {
                return assessCycleCondition;
            }

            public void setAssessCycleCondition(String assessCycleCondition) {
                this.assessCycleCondition = assessCycleCondition;
            }

            public String getAssessCycleDay() {
                return assessCycleDay;
            }

            public void setAssessCycleDay(String assessCycleDay) {
                this.assessCycleDay = assessCycleDay;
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

            public Double getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(Double rewardAmount) {
                this.rewardAmount = rewardAmount;
            }
        }
    }

    /**
     * The trade cost settings of the template.
     */
    public static class ProceedsCostDetailVODTO implements Serializable {
        /**
         * Nothing prevents two entries with the same transType, so a lookup by trade type has to
         * decide which entry wins.
         */
        private List<CostInfosDTO> costInfos;
        /**
         * Nested lists: each inner list holds ladder entries tagged with their own transType and
         * sort, and one entry takes two indexes, as in costLadderInfos.get(0).get(2); an inner
         * list can be null or empty independently of the others.
         */
        private List<List<CostLadderInfosDTO>> costLadderInfos;
        /**
         * Primitive int, so an unset cycle type reads as 0, the same as an explicit 0.
         */
        private int cycleType;
        /**
         * Defaults to false. Nothing here ties this flag to costLadderInfos: the ladder lists can
         * be filled while the flag is false, and the other way round.
         */
        private boolean enabledLadder;
        /**
         * Kept as text; parse it before any arithmetic with it.
         */
        private String growthPeriod;
        private String maxCumulativeNum;
        private String minAmount;

        public List<CostInfosDTO> getCostInfos() {
            return costInfos;
        }

        public void setCostInfos(List<CostInfosDTO> costInfos) {
            this.costInfos = costInfos;
        }

        public List<List<CostLadderInfosDTO>> getCostLadderInfos() {
            return costLadderInfos;
        }

        public void setCostLadderInfos(List<List<CostLadderInfosDTO>> costLadderInfos) {
            this.costLadderInfos = costLadderInfos;
        }

        public int getCycleType() {
            return cycleType;
        }

        public void setCycleType(int cycleType) {
            this.cycleType = cycleType;
        }

        public boolean getEnabledLadder() {
            return enabledLadder;
        }

        public void setEnabledLadder(boolean enabledLadder) {
            this.enabledLadder = enabledLadder;
        }

        public String getGrowthPeriod() {
            return growthPeriod;
        }

        public void setGrowthPeriod(String growthPeriod) {
            this.growthPeriod = growthPeriod;
        }

        public String getMaxCumulativeNum() {
            return maxCumulativeNum;
        }

        public void setMaxCumulativeNum(String maxCumulativeNum) {
            this.maxCumulativeNum = maxCumulativeNum;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public void setMinAmount(String minAmount) {
            this.minAmount = minAmount;
        }

        /**
         * The cost rates of one trade type.
         */
        public static class CostInfosDTO implements Serializable {
            /**
             * The D0 rate is text while the D1 rates beside it are numbers, so comparing a D0 rate
             * with a D1 rate needs a parse first.
             */
            private String loginProceedsCostD0Rate;
            /**
             * Primitive, so when unset it reads as 0.0, a valid-looking rate.
             */
            private double loginProceedsCostD1Rate;
            /**
             * Primitive default: when unset it reads as 0.0.
             */
            private double merchantDefaultD1Rate;
            /**
             * The cap is text, so checking a cost against it takes a parse, e.g.
             * Double.parseDouble("0.80") gives 0.8; a null or empty value throws instead.
             */
            private String merchantMaxD1Rate;
            /**
             * Boxed and nullable; unboxing without a check throws NullPointerException.
             */
            private Double proceedsCostD1Rate;
            /**
             * Primitive, so a missing trade type reads as 0 and matches any lookup for type 0.
             */
            private int transType;

            public String getLoginProceedsCostD0Rate() {
                return loginProceedsCostD0Rate;
            }

            public void setLoginProceedsCostD0Rate(String loginProceedsCostD0Rate) {
                this.loginProceedsCostD0Rate = loginProceedsCostD0Rate;
            }

            public double getLoginProceedsCostD1Rate() {
                return loginProceedsCostD1Rate;
            }

            public void setLoginProceedsCostD1Rate(double loginProceedsCostD1Rate) {
                this.loginProceedsCostD1Rate = loginProceedsCostD1Rate;
            }

            public double getMerchantDefaultD1Rate() {
                return merchantDefaultD1Rate;
            }

            public void setMerchantDefaultD1Rate(double merchantDefaultD1Rate) {
                this.merchantDefaultD1Rate = merchantDefaultD1Rate;
            }

            public String getMerchantMaxD1Rate() {
                return merchantMaxD1Rate;
            }

            public void setMerchantMaxD1Rate(String merchantMaxD1Rate) {
                this.merchantMaxD1Rate = merchantMaxD1Rate;
            }

            public Double getProceedsCostD1Rate() {
                return proceedsCostD1Rate;
            }

            public void setProceedsCostD1Rate(Double proceedsCostD1Rate) {
                this.proceedsCostD1Rate = proceedsCostD1Rate;
            }

            public int getTransType() {
                return transType;
            }

            public void setTransType(int transType) {
                this.transType = transType;
            }
        }

        /**
         * The cost rates of one trade type on one ladder step.
         */
        public static class CostLadderInfosDTO implements Serializable {
            /**
             * Upper amount bound of this step, kept as text; parse it before comparing it with an
             * amount.
             */
            private String ladderAmountMax;
            /**
             * Upper count bound of this step, also kept as text.
             */
            private String ladderNumMax;
            /**
             * Text, like the flat D0 rate, so it is parsed before any comparison with the numeric
             * D1 rates.
             */
            private String ladderProceedsCostD0Rate;
            /**
             * Nullable box; guard it before unboxing.
             */
            private Double ladderProceedsCostD1Rate;
            /**
             * Primitive: an absent value reads as 0.0.
             */
            private double loginLadderProceedsCostD1Rate;
            private double merchantDefaultD1Rate;
            /**
             * Text cap for this step's trade type; comparing a ladder cost with it needs the same
             * parsing as the flat cost rows.
             */
            private String merchantMaxD1Rate;
            /**
             * Order kept as text: sorting by the String puts "10" before "2", so numeric ordering
             * needs a parse.
             */
            private String sort;
            /**
             * Primitive: a missing trade type reads as 0.
             */
            private int transType;

            public String getMerchantMaxD1Rate() {
                return merchantMaxD1Rate;
            }

            public void setMerchantMaxD1Rate(String merchantMaxD1Rate) {
                this.merchantMaxD1Rate = merchantMaxD1Rate;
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

            public String getLadderProceedsCostD0Rate() {
                return ladderProceedsCostD0Rate;
            }

            public void setLadderProceedsCostD0Rate(String ladderProceedsCostD0Rate) {
                this.ladderProceedsCostD0Rate = ladderProceedsCostD0Rate;
            }

            public Double getLadderProceedsCostD1Rate() {
                return ladderProceedsCostD1Rate;
            }

            public void setLadderProceedsCostD1Rate(Double ladderProceedsCostD1Rate) {
                this.ladderProceedsCostD1Rate = ladderProceedsCostD1Rate;
            }

            public double getLoginLadderProceedsCostD1Rate() {
                return loginLadderProceedsCostD1Rate;
            }

            public void setLoginLadderProceedsCostD1Rate(double loginLadderProceedsCostD1Rate) {
                this.loginLadderProceedsCostD1Rate = loginLadderProceedsCostD1Rate;
            }

            public double getMerchantDefaultD1Rate() {
                return merchantDefaultD1Rate;
            }

            public void setMerchantDefaultD1Rate(double merchantDefaultD1Rate) {
                this.merchantDefaultD1Rate = merchantDefaultD1Rate;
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
        }
    }
}
