// Stand-in for UMeng share (com.umeng.socialize.bean.SHARE_MEDIA), which no registry here serves:
// the share targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
