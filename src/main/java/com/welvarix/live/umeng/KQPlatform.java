/*
 * Lists the sign-in platforms the app offers. Each holds the umeng SHARE_MEDIA value that
 * KQUmengClient passes to umeng when signing in with it.
 */
package com.welvarix.live.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Third-party sign-in platforms and the umeng platform each one uses.
 */
public enum KQPlatform {
    QQ(SHARE_MEDIA.QQ),
    WECHAT(SHARE_MEDIA.WEIXIN);

    private final SHARE_MEDIA thirdParty;

    KQPlatform(SHARE_MEDIA thirdParty) {
        this.thirdParty = thirdParty;
    }

    public SHARE_MEDIA getThirdParty() {
        return thirdParty;
    }
}
