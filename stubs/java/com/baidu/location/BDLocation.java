/*
 * Stand-in for the Baidu location SDK (the device's location), which can't be had here: one fix,
 * a city and the kind of result.
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final String city;
    private final int locType;

    public BDLocation(String city, int locType) {
        this.city = city;
        this.locType = locType;
    }

    public String getCity() {
        return city;
    }

    public int getLocType() {
        return locType;
    }

    /**
     * Always 0 here, unlike the SDK, which reports the fix's own values.
     */
    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public double getAltitude() {
        return 0d;
    }

    public float getDirection() {
        return 0f;
    }

    public String getAddrStr() {
        return city;
    }

    public List<Object> getPoiList() {
        return new ArrayList<Object>();
    }
}
