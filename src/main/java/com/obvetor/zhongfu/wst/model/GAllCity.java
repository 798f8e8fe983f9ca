package com.obvetor.zhongfu.wst.model;

/**
 * A city of the city list on the map screen; the code only passes these through.
 */
public class GAllCity {
}
