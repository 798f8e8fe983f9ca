package com.obvetor.zhongfu.wst.model;

/**
 * The reply to a merchant onboarding submission; the screens read nothing from it.
 */
public class InComeModel {
}
