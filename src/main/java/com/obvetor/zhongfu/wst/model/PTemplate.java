/*
 * Holds a policy template for one agent: the policy and agent ids plus three nested settings
 * objects for trade cost rates, merchant rewards and device rewards. Each nested class is a plain
 * holder whose lists stay null until set, and rates and rewards are kept as Strings. Two classes
 * share the name AssessRuleInfoListDTO, one inside OpenRuleSettingSaveDTODTO and one inside
 * TerminalRuleSettingSaveDTODTO.AssessRulesDTO, so references must use the qualified name to pick
 * the right one.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * The activity policy template saved for a lower agent.
 */
public class PTemplate {
    /**
     * Together with agentId, says which policy is saved for which agent; both are Strings and null
     * until set.
     */
    private String activityPolicyId;
    private String agentId;
    /**
     * Each of the three settings objects stays null until its setter is called; nothing here
     * creates defaults.
     */
    private OpenRuleSettingSaveDTODTO openRuleSettingSaveDTO;
    private TerminalRuleSettingSaveDTODTO terminalRuleSettingSaveDTO;
    private TransProfitSettingSaveDTODTO transProfitSettingSaveDTO;

    public String getActivityPolicyId() {
        return activityPolicyId;
    }

    public void setActivityPolicyId(String activityPolicyId) {
        this.activityPolicyId = activityPolicyId;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public OpenRuleSettingSaveDTODTO getOpenRuleSettingSaveDTO() {
        return openRuleSettingSaveDTO;
    }

    public void setOpenRuleSettingSaveDTO(OpenRuleSettingSaveDTODTO openRuleSettingSaveDTO) {
        this.openRuleSettingSaveDTO = openRuleSettingSaveDTO;
    }

    public TerminalRuleSettingSaveDTODTO getTerminalRuleSettingSaveDTO() {
        return terminalRuleSettingSaveDTO;
    }

    public void setTerminalRuleSettingSaveDTO(TerminalRuleSettingSaveDTODTO terminalRuleSettingSaveDTO) {
        this.terminalRuleSettingSaveDTO = terminalRuleSettingSaveDTO;
    }

    public TransProfitSettingSaveDTODTO getTransProfitSettingSaveDTO() {
        return transProfitSettingSaveDTO;
    }

    public void setTransProfitSettingSaveDTO(TransProfitSettingSaveDTODTO transProfitSettingSaveDTO) {
        this.transProfitSettingSaveDTO = transProfitSettingSaveDTO;
    }

    /**
     * The trade cost rates to save.
     */
    public static class TransProfitSettingSaveDTODTO {
        /**
         * Each entry gives the two rates for one transType; nothing here stops two entries from
         * sharing a transType.
         */
        private List<CostInfosDTO> costInfos;
        /**
         * Typed as List<Object>, so the compiler accepts any element, and code reading it must
         * cast each element itself.
         */
        private List<Object> costLadderInfos;

        public List<CostInfosDTO> getCostInfos() {
            return costInfos;
        }

        public void setCostInfos(List<CostInfosDTO> costInfos) {
            this.costInfos = costInfos;
        }

        public List<Object> getCostLadderInfos() {
            return costLadderInfos;
        }

        public void setCostLadderInfos(List<Object> costLadderInfos) {
            this.costLadderInfos = costLadderInfos;
        }

        /**
         * The cost rates of one trade type to save.
         */
        public static class CostInfosDTO {
            /**
             * Each trade type has two rate Strings, D0 and D1; kept as text, a rate such as "0.60"
             * keeps its trailing zero and must be parsed before arithmetic.
             */
            private String proceedsCostD0Rate;
            private String proceedsCostD1Rate;
            /**
             * An int code that defaults to 0 when unset; CostLadderInfosDTO has the same field.
             */
            private int transType;

            public String getProceedsCostD0Rate() {
                return proceedsCostD0Rate;
            }

            public void setProceedsCostD0Rate(String proceedsCostD0Rate) {
                this.proceedsCostD0Rate = proceedsCostD0Rate;
            }

            public String getProceedsCostD1Rate() {
                return proceedsCostD1Rate;
            }

            public void setProceedsCostD1Rate(String proceedsCostD1Rate) {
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
         * The cost rates of one trade type on one ladder step to save.
         */
        public static class CostLadderInfosDTO {
            /**
             * Matches CostInfosDTO's two rates but applies to one ladder step; the ladder prefix
             * keeps the field names distinct.
             */
            private String ladderProceedsCostD0Rate;
            private String ladderProceedsCostD1Rate;
            /**
             * A String, so ordering steps by it compares text: "10" sorts before "9" unless it is
             * parsed first.
             */
            private String sort;
            /**
             * An int code defaulting to 0, pairing each step with a trade type.
             */
            private int transType;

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

    /**
     * The merchant standard rewards to save.
     */
    public static class OpenRuleSettingSaveDTODTO {
        /**
         * Each entry pairs a rule id with the reward to save for it; nothing here checks for
         * duplicate ids.
         */
        private List<AssessRuleInfoListDTO> assessRuleInfoList;

        public List<AssessRuleInfoListDTO> getAssessRuleInfoList() {
            return assessRuleInfoList;
        }

        public void setAssessRuleInfoList(List<AssessRuleInfoListDTO> assessRuleInfoList) {
            this.assessRuleInfoList = assessRuleInfoList;
        }

        /**
         * The reward set for one merchant standard rule.
         */
        public static class AssessRuleInfoListDTO {
            /**
             * Rule id and reward are Strings, null until set.
             */
            private String id;
            /**
             * Text, so the amount keeps its given format; parse it before any sum.
             */
            private String rewardAmount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(String rewardAmount) {
                this.rewardAmount = rewardAmount;
            }
        }
    }

    /**
     * The device standard rewards to save.
     */
    public static class TerminalRuleSettingSaveDTODTO {
        /**
         * Unlike the merchant side, device rules add a grouping level: a list of AssessRulesDTO,
         * each holding its own list of rule rewards.
         */
        private List<AssessRulesDTO> assessRules;

        public List<AssessRulesDTO> getAssessRules() {
            return assessRules;
        }

        public void setAssessRules(List<AssessRulesDTO> assessRules) {
            this.assessRules = assessRules;
        }

        /**
         * One group of device standard rules to save.
         */
        public static class AssessRulesDTO {
            /**
             * Null until set; one group can hold many rule rewards.
             */
            private List<AssessRuleInfoListDTO> assessRuleInfoList;

            public List<AssessRuleInfoListDTO> getAssessRuleInfoList() {
                return assessRuleInfoList;
            }

            public void setAssessRuleInfoList(List<AssessRuleInfoListDTO> assessRuleInfoList) {
                this.assessRuleInfoList = assessRuleInfoList;
            }

            /**
             * The reward set for one device standard rule.
             */
            public static class AssessRuleInfoListDTO {
                /**
                 * Has the same shape as the merchant-side AssessRuleInfoListDTO but is a different
                 * class, so a value of one cannot be assigned to the other.
                 */
                private String id;
                /**
                 * A String, null until set, like the merchant-side reward.
                 */
                private String rewardAmount;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getRewardAmount() {
                    return rewardAmount;
                }

                public void setRewardAmount(String rewardAmount) {
                    this.rewardAmount = rewardAmount;
                }
            }
        }
    }
}
