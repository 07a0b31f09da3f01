package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener (a device stand-in).
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
