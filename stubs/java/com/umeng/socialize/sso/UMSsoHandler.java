/*
 * Stand-in for the Umeng social SDK (sign-in and sharing), which can't be had here: a platform's sign-in handler.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {
    private final int requestCode;

    public UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Does nothing here, unlike the SDK, which registers the handler with itself.
     */
    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
