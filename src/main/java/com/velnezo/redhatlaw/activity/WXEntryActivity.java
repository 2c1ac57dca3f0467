/*
 * Inherits all handling from the Umeng WeChat callback activity without changes.
 */
package com.velnezo.redhatlaw.activity;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
