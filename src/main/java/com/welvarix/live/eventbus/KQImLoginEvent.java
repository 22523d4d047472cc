package com.welvarix.live.eventbus;

import java.io.Serializable;

/**
 * describe : 腾讯IM 登录状态监听
 */
public class KQImLoginEvent implements Serializable {
}
