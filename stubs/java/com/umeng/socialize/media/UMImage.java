/*
 * Stand-in for the Umeng social SDK (sign-in and sharing), which can't be had here: an image to share, by URL or drawable.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
    public final String url;
    public final int resource;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resource = 0;
    }

    public UMImage(Context context, int resource) {
        this.url = null;
        this.resource = resource;
    }
}
