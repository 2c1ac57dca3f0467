/*
 * Stand-in for the Baidu location SDK (the device's location), which can't be had here. start()
 * reports one fix to the registered listeners on the main thread; its city is the setting
 * "location.city" (a system property), and without it the fix fails with no city.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** The stand-in keeps no service running between fixes, so there is nothing more to stop. */
    public void stop() {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Only one fix per call, unlike the SDK, which repeats every scanSpan milliseconds.
     */
    public void start() {
        String city = System.getProperty("location.city");
        final BDLocation location = new BDLocation(city,
                city == null ? BDLocation.TypeCriteriaException : BDLocation.TypeNetWorkLocation);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
