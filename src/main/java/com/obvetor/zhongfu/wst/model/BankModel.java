package com.obvetor.zhongfu.wst.model;

/**
 * A bank name entry from the merchant bank-name lookup; the code only passes these through.
 */
public class BankModel {
}
