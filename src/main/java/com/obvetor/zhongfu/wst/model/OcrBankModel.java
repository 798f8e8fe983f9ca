package com.obvetor.zhongfu.wst.model;

/**
 * The bank card OCR reply; the code only passes it through.
 */
public class OcrBankModel {
}
