package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDNotifyListener (a device stand-in); nothing notifies it.
 */
public abstract class BDNotifyListener {
    public abstract void onNotify(BDLocation location, float distance);
}
