/*
 * Stand-in for the Umeng social SDK (sign-in and sharing), which can't be had here: a failed sign-in.
 */
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
    public SocializeException(String message) {
        super(message);
    }
}
