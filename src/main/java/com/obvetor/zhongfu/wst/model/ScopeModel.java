package com.obvetor.zhongfu.wst.model;

/**
 * A business scope entry; the code only passes these through.
 */
public class ScopeModel {
}
