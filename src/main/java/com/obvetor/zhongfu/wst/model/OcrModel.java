package com.obvetor.zhongfu.wst.model;

/**
 * The business licence OCR reply; the screens hand it to the result dialog.
 */
public class OcrModel {
}
