// Stand-in for Umeng share SDK (com.umeng.socialize, not served): the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    GENERIC, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, DINGTALK, LINKEDIN, MORE
}
