/*
 * Stand-in for the Umeng social SDK (sign-in and sharing), which can't be had here: what a share posted.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
