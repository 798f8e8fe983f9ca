/*
 * Gathers one merchant's data into one object: a basic-info part, a list of devices, a list of fee
 * rates, a reject message, a device count and the wx and zfb auth states. It and all three nested
 * classes implement Serializable, so the whole object graph can be written with Java
 * serialization. The nested parts are separate objects, set through setMerchantBasicInfoVO and the
 * two list setters. The getters return those same references, so changes made through them change
 * this model. Each of the three stays null until it is set.
 */
package com.obvetor.zhongfu.wst.model;

import java.io.Serializable;
import java.util.List;

/**
 * One merchant's details: basic information, devices and fee rates.
 */
public class DirectlyDetailsModel implements Serializable {
    /**
     * A String here, although the merchant list rows keep deviceNumber as an int. Parse it before
     * counting or comparing.
     */
    private String deviceNumber;
    /**
     * Null until set, so reading agent or shop fields through it needs a null check first.
     */
    private MerchantBasicInfoVODTO merchantBasicInfoVO;
    /**
     * The rows in both lists are Serializable, but serializing this model also needs the List
     * object itself to be serializable. With a list type that is not, writing the model throws
     * NotSerializableException.
     */
    private List<MerchantDeviceInfoVOListDTO> merchantDeviceInfoVOList;
    private List<MerchantFeeRateQueryVOListDTO> merchantFeeRateQueryVOList;
    /**
     * Free text stored as given, and null when never set.
     */
    private String rejectMsg;
    /**
     * Int codes with no range check, so an unset state reads 0. These belong to the outer model
     * and are separate from the audit status inside merchantBasicInfoVO.
     */
    private int wxAuthState;
    private int zfbAuthState;

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public MerchantBasicInfoVODTO getMerchantBasicInfoVO() {
        return merchantBasicInfoVO;
    }

    public void setMerchantBasicInfoVO(MerchantBasicInfoVODTO merchantBasicInfoVO) {
        this.merchantBasicInfoVO = merchantBasicInfoVO;
    }

    public List<MerchantDeviceInfoVOListDTO> getMerchantDeviceInfoVOList() {
        return merchantDeviceInfoVOList;
    }

    public void setMerchantDeviceInfoVOList(List<MerchantDeviceInfoVOListDTO> merchantDeviceInfoVOList) {
        this.merchantDeviceInfoVOList = merchantDeviceInfoVOList;
    }

    public List<MerchantFeeRateQueryVOListDTO> getMerchantFeeRateQueryVOList() {
        return merchantFeeRateQueryVOList;
    }

    public void setMerchantFeeRateQueryVOList(List<MerchantFeeRateQueryVOListDTO> merchantFeeRateQueryVOList) {
        this.merchantFeeRateQueryVOList = merchantFeeRateQueryVOList;
    }

    public String getRejectMsg() {
        return rejectMsg;
    }

    public void setRejectMsg(String rejectMsg) {
        this.rejectMsg = rejectMsg;
    }

    public int getWxAuthState() {
        return wxAuthState;
    }

    public void setWxAuthState(int wxAuthState) {
        this.wxAuthState = wxAuthState;
    }

    public int getZfbAuthState() {
        return zfbAuthState;
    }

    public void setZfbAuthState(int zfbAuthState) {
        this.zfbAuthState = zfbAuthState;
    }

    /**
     * The merchant's fee rate for one trade type.
     */
    public static class MerchantFeeRateQueryVOListDTO implements Serializable {
        /**
         * A rate kept as a String, so any calculation must parse it first, and an unset rate is
         * null. Each entry pairs one rate with the int transType it applies to.
         */
        private String merchantDefaultD1Rate;
        /**
         * Nothing stops two entries from sharing a transType. A lookup by type must decide which
         * duplicate to use.
         */
        private int transType;

        public String getMerchantDefaultD1Rate() {
            return merchantDefaultD1Rate;
        }

        public void setMerchantDefaultD1Rate(String merchantDefaultD1Rate) {
            this.merchantDefaultD1Rate = merchantDefaultD1Rate;
        }

        public int getTransType() {
            return transType;
        }

        public void setTransType(int transType) {
            this.transType = transType;
        }
    }

    /**
     * A device bound to the merchant.
     */
    public static class MerchantDeviceInfoVOListDTO implements Serializable {
        /**
         * An int, matching DeviceSearchModel rows but not DevicePageModel, where bind status is a
         * String. An unset value reads 0.
         */
        private int bindStatus;
        private String bindTime;
        private String deviceModelName;
        /**
         * Stored as given, with no format check, and null when never set.
         */
        private String devicePic;
        private String deviceSn;
        private String deviceTypeName;
        private String qrSn;
        /**
         * An int code that reads 0 when unset, as in the other device rows.
         */
        private int snType;

        public int getBindStatus() {
            return bindStatus;
        }

        public void setBindStatus(int bindStatus) {
            this.bindStatus = bindStatus;
        }

        public String getBindTime() {
            return bindTime;
        }

        public void setBindTime(String bindTime) {
            this.bindTime = bindTime;
        }

        public String getDeviceModelName() {
            return deviceModelName;
        }

        public void setDeviceModelName(String deviceModelName) {
            this.deviceModelName = deviceModelName;
        }

        public String getDevicePic() {
            return devicePic;
        }

        public void setDevicePic(String devicePic) {
            this.devicePic = devicePic;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }

        public String getQrSn() {
            return qrSn;
        }

        public void setQrSn(String qrSn) {
            this.qrSn = qrSn;
        }

        public int getSnType() {
            return snType;
        }

        public void setSnType(int snType) {
            this.snType = snType;
        }
    }

    /**
     * The merchant's basic and audit information.
     */
    public static class MerchantBasicInfoVODTO implements Serializable {
        /**
         * These names are stored separately from the childAgentName and salesmanName on the
         * merchant list rows. Nothing links the copies, so each model holds only what was set on
         * it.
         */
        private String agentName;
        private String agentCode;
        private String salesmanName;

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getAgentCode() {
            return agentCode;
        }

        public void setAgentCode(String agentCode) {
            this.agentCode = agentCode;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        /**
         * Declared after the accessors above, but Java ignores declaration order. All seventeen
         * fields are equally part of this object and of its serialized form.
         */
        private String account;
        /**
         * auditTime and submitTime are text in whatever form they were set, so compare them only
         * after parsing.
         */
        private String auditTime;
        private String manageFineClass;
        private String manageMaxClass;
        private String mccCode;
        /**
         * merchantAuditStatus, merchantType and shopType are int codes with no range check, and
         * each reads 0 when unset.
         */
        private int merchantAuditStatus;
        private String merchantId;
        private String merchantName;
        private int merchantType;
        private String shopAddress;
        private String shopMerchantId;
        private String shopName;
        private int shopType;
        private String submitTime;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getManageFineClass() {
            return manageFineClass;
        }

        public void setManageFineClass(String manageFineClass) {
            this.manageFineClass = manageFineClass;
        }

        public String getManageMaxClass() {
            return manageMaxClass;
        }

        public void setManageMaxClass(String manageMaxClass) {
            this.manageMaxClass = manageMaxClass;
        }

        public String getMccCode() {
            return mccCode;
        }

        public void setMccCode(String mccCode) {
            this.mccCode = mccCode;
        }

        public int getMerchantAuditStatus() {
            return merchantAuditStatus;
        }

        public void setMerchantAuditStatus(int merchantAuditStatus) {
            this.merchantAuditStatus = merchantAuditStatus;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public int getMerchantType() {
            return merchantType;
        }

        public void setMerchantType(int merchantType) {
            this.merchantType = merchantType;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getShopMerchantId() {
            return shopMerchantId;
        }

        public void setShopMerchantId(String shopMerchantId) {
            this.shopMerchantId = shopMerchantId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }
    }
}
