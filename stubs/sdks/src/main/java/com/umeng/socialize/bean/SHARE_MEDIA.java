// Stand-in for the umeng share/login SDK (not served): only the platforms this app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN
}
