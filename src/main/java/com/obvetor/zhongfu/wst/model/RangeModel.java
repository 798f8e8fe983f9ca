/*
 * Keeps one serial number range as plain fields. It implements java.io.Serializable with no
 * explicit serialVersionUID, so the default one is computed from the class shape and changes
 * whenever fields are added or renamed.
 */
package com.obvetor.zhongfu.wst.model;

/**
 * A serial number range of devices to recall.
 */
public class RangeModel implements java.io.Serializable {
    private String endSn;
    /**
     * num is a primitive int that reads 0 until set, and nothing here checks it against the span
     * from startSn to endSn.
     */
    private int num;
    private String snType;
    private String startSn;

    public String getEndSn() {
        return endSn;
    }

    public void setEndSn(String endSn) {
        this.endSn = endSn;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSnType() {
        return snType;
    }

    public void setSnType(String snType) {
        this.snType = snType;
    }

    public String getStartSn() {
        return startSn;
    }

    public void setStartSn(String startSn) {
        this.startSn = startSn;
    }
}
