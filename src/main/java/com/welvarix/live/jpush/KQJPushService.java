/*
 * Empty subclass of the JPush common service; all of its behaviour comes from JCommonService.
 */
package com.welvarix.live.jpush;

import cn.jpush.android.service.JCommonService;

public class KQJPushService extends JCommonService {
}
