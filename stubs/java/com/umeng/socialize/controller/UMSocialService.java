/*
 * Stand-in for the Umeng social SDK (sign-in and sharing), which can't be had here: sign-in completes, on the main thread
 * after the call returns as the service's reply does, with an account of the chosen platform and its profile;
 * a share succeeds (200) when content was set for that platform, and fails (40000) otherwise.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {
    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private final Map<SHARE_MEDIA, UMediaObject> media = new HashMap<SHARE_MEDIA, UMediaObject>();
    private String shareContent;
    private final Handler main = new Handler(Looper.getMainLooper());

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMediaObject object) {
        media.put(object instanceof BaseShareContent ? ((BaseShareContent) object).getTargetPlatform() : null, object);
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        final Bundle value = new Bundle();
        // Unlike the Umeng service, which signs in through the platform, this stub makes the id
        // up. It is the lowercased platform name, an underscore and the hash of the package name,
        // so it is the same on each call.
        value.putString(platform == SHARE_MEDIA.SINA ? "uid" : "openid", platform.name().toLowerCase() + "_" + activity.getPackageName().hashCode());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(value, platform);
            }
        });
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        listener.onStart();
        final Map<String, Object> info = new HashMap<String, Object>();
        String nickname = platform.name().toLowerCase() + "用户";
        String head = "assets/icon_head.png";
        if (platform == SHARE_MEDIA.WEIXIN) {
            info.put("nickname", nickname);
            info.put("headimgurl", head);
        } else {
            info.put("screen_name", nickname);
            info.put("profile_image_url", head);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(200, info);
            }
        });
    }

    public void postShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        // Unlike in Umeng, nothing is posted here, and onComplete runs before postShare returns.
        boolean hasContent = media.containsKey(platform) || shareContent != null;
        listener.onComplete(platform, hasContent ? 200 : 40000, new SocializeEntity(descriptor));
    }
}
