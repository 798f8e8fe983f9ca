/*
 * Carries the ranking group: six int column values plus the ranked rows, each row held in the
 * nested ChildTeamTopEntity class. The constructor sets every outer field at once, and setters
 * replace them one by one afterwards. Nothing here computes, sorts or checks anything, so the
 * order of children is exactly the order the caller supplied. Row fields start as null, or 0 for
 * rankNo, until their setters are called.
 */
package com.obvetor.zhongfu.wst.model;

import java.util.List;

/**
 * The one group of the salesman ranking: the sort state of each column and the ranked rows.
 */
public class GroupTeamTopEntity {
    /**
     * All six ints are stored as passed; nothing here checks their range or keeps them consistent
     * with the order of children.
     */
    private int bindDeviceType;
    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show
     * through getChildren.
     */
    private List<ChildTeamTopEntity> children;
    /**
     * Shares the device stem with ChildTeamTopEntity.deviceTotal, but nothing here links the two.
     */
    private int deviceType;
    private int merNumType;
    private int newStoreType;
    private int tranAmountType;
    private int tranNumType;

    /**
     * The parameter order (newStore, bindDevice, tranAmount, tranNum, merNum, device) differs from
     * the field declaration order; all six are int, so an argument in the wrong place compiles and
     * lands on the wrong column.
     */
    public GroupTeamTopEntity(int newStoreType, int bindDeviceType, int tranAmountType, int tranNumType, int merNumType, int deviceType, List<ChildTeamTopEntity> children) {
        this.newStoreType = newStoreType;
        this.bindDeviceType = bindDeviceType;
        this.tranAmountType = tranAmountType;
        this.tranNumType = tranNumType;
        this.merNumType = merNumType;
        this.deviceType = deviceType;
        this.children = children;
    }

    public int getBindDeviceType() {
        return bindDeviceType;
    }

    public void setBindDeviceType(int bindDeviceType) {
        this.bindDeviceType = bindDeviceType;
    }

    public List<ChildTeamTopEntity> getChildren() {
        return children;
    }

    public void setChildren(List<ChildTeamTopEntity> children) {
        this.children = children;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getMerNumType() {
        return merNumType;
    }

    public void setMerNumType(int merNumType) {
        this.merNumType = merNumType;
    }

    public int getNewStoreType() {
        return newStoreType;
    }

    public void setNewStoreType(int newStoreType) {
        this.newStoreType = newStoreType;
    }

    public int getTranAmountType() {
        return tranAmountType;
    }

    public void setTranAmountType(int tranAmountType) {
        this.tranAmountType = tranAmountType;
    }

    public int getTranNumType() {
        return tranNumType;
    }

    public void setTranNumType(int tranNumType) {
        this.tranNumType = tranNumType;
    }

    /**
     * One ranked salesman.
     */
    public static class ChildTeamTopEntity {
        /**
         * The row counts (bound devices, merchants, merchant total, device total) are Strings
         * rather than numbers, so an unset one is null, not 0.
         */
        private String bindDeviceNum;
        /**
         * Time is held as text in whatever format it arrives; nothing here parses it.
         */
        private String createTime;
        private String deviceTotal;
        private String id;
        private String merNum;
        private String merTotal;
        /**
         * The only numeric row field; it defaults to 0 when unset, which cannot be told apart from
         * a real rank of 0.
         */
        private int rankNo;
        private String salesmanName;
        /**
         * Held as text, so sorting by amount needs parsing first: compared as Strings, "9" sorts
         * after "10".
         */
        private String transAmount;
        /**
         * Also text, with the same parsing need as transAmount before any numeric comparison.
         */
        private String transNum;

        public String getBindDeviceNum() {
            return bindDeviceNum;
        }

        public void setBindDeviceNum(String bindDeviceNum) {
            this.bindDeviceNum = bindDeviceNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDeviceTotal() {
            return deviceTotal;
        }

        public void setDeviceTotal(String deviceTotal) {
            this.deviceTotal = deviceTotal;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMerNum() {
            return merNum;
        }

        public void setMerNum(String merNum) {
            this.merNum = merNum;
        }

        public String getMerTotal() {
            return merTotal;
        }

        public void setMerTotal(String merTotal) {
            this.merTotal = merTotal;
        }

        public int getRankNo() {
            return rankNo;
        }

        public void setRankNo(int rankNo) {
            this.rankNo = rankNo;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public String getTransAmount() {
            return transAmount;
        }

        public void setTransAmount(String transAmount) {
            this.transAmount = transAmount;
        }

        public String getTransNum() {
            return transNum;
        }

        public void setTransNum(String transNum) {
            this.transNum = transNum;
        }
    }
}
