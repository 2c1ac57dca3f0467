/*
 * Stand-in for the Baidu location SDK (the device's location), which can't be had here: told of
 * each location fix.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
