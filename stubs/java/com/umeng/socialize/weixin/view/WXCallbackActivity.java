/*
 * Stand-in for the Umeng social SDK (sign-in and sharing), which can't be had here: the screen WeChat returns to.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
