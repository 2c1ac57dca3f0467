/*
 * Stand-in for the Getui push service, which can't be had here. initialize(context) hands the app
 * a client id as the service does, by the broadcast (extra "action" 10002, "clientid") that the
 * app's push receiver takes; stopService stops it. A payload push is the same broadcast with
 * action 10001 and the bytes in "payload".
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    public static final String ACTION = "com.igexin.sdk.action.PUSH";
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }

    public synchronized void stopService(Context context) {
        clientId = null;
    }

    public synchronized boolean isRunning() {
        return clientId != null;
    }
}
