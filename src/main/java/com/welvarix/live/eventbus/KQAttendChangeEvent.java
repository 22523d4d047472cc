package com.welvarix.live.eventbus;

import java.io.Serializable;

/**
 * describe : 关注状态改变通知
 */
public class KQAttendChangeEvent implements Serializable {
}
