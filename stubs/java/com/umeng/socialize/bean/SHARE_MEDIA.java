/*
 * Stand-in for the Umeng social SDK (sign-in and sharing), which can't be had here: the platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, WEIXIN, WEIXIN_CIRCLE, QZONE
}
