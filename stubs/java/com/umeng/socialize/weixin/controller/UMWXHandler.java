/*
 * Stand-in for the Umeng social SDK (sign-in and sharing), which can't be had here: the UMWXHandler sign-in handler.
 */
package com.umeng.socialize.weixin.controller;

import android.app.Activity;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    public UMWXHandler(Activity activity, String appId, String appKey) {
        super(10086);
    }

    public boolean toCircle;

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }
}
