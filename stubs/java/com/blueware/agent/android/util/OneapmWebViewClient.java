/*
 * Pass-through replacement for the OneAPM (blueware) monitoring agent: a plain WebViewClient.
 */
package com.blueware.agent.android.util;

import android.webkit.WebViewClient;

public class OneapmWebViewClient extends WebViewClient {
}
