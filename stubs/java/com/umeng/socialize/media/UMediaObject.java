/*
 * Stand-in for the Umeng social SDK (sign-in and sharing), which can't be had here: anything that can be shared.
 */
package com.umeng.socialize.media;

public interface UMediaObject {
}
