/*
 * Plain bean of filters and paging for the merchant loss list. It carries agent, subordinate-agent
 * and salesman ids, an opening-time range held as strings, an int type, and pageNum and pageSize.
 */
package com.obvetor.zhongfu.wst.postmodel;

/**
 * The merchant loss list request.
 */
public class PMerchantLoss {
    private String agentId;
    private String agentUnderId;
    /**
     * Both ends of the range are plain strings. Nothing here checks their format, or that the
     * start comes before the end.
     */
    private String openEndTime;
    private String openStartTime;
    /**
     * pageNum and pageSize are primitive ints, so an unset page number or size reads as 0 rather
     * than null.
     */
    private int pageNum;
    private int pageSize;
    private String salesmanId;
    /**
     * type is a bare int that this class passes through unchanged.
     */
    private int type;

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getAgentUnderId() {
        return agentUnderId;
    }

    public void setAgentUnderId(String agentUnderId) {
        this.agentUnderId = agentUnderId;
    }

    public String getOpenEndTime() {
        return openEndTime;
    }

    public void setOpenEndTime(String openEndTime) {
        this.openEndTime = openEndTime;
    }

    public String getOpenStartTime() {
        return openStartTime;
    }

    public void setOpenStartTime(String openStartTime) {
        this.openStartTime = openStartTime;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
