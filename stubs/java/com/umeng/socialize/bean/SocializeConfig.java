/*
 * Stand-in for the Umeng social SDK (sign-in and sharing), which can't be had here: the service's settings: the sign-in handlers, by request code.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {
    private final Map<Integer, UMSsoHandler> handlers = new HashMap<Integer, UMSsoHandler>();

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.getRequestCode(), handler);
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }
}
