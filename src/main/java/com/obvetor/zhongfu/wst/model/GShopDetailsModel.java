package com.obvetor.zhongfu.wst.model;

/**
 * A main store's details, copied into a new branch store's draft.
 */
public class GShopDetailsModel {
}
