package com.welvarix.live.eventbus;

import java.io.Serializable;

/**
 * describe : 用户信息更新成功通知
 */
public class KQUpdateUserInfo implements Serializable {
}
