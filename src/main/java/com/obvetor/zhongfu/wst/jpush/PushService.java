/*
 * Subclasses JCommonService with no overrides, so all of its behavior comes from the JPush base
 * class.
 */
package com.obvetor.zhongfu.wst.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
