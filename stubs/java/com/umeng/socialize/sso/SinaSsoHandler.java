/*
 * Stand-in for the Umeng social SDK (sign-in and sharing), which can't be had here: the SinaSsoHandler sign-in handler.
 */
package com.umeng.socialize.sso;




public class SinaSsoHandler extends UMSsoHandler {
    public SinaSsoHandler() {
        super(5650);
    }

}
