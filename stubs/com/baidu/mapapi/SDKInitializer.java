package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer (a map renderer stand-in): there is no key to
 * check and no network, so initialize does nothing and neither error action is ever broadcast.
 */
public class SDKInitializer {
    public static final String SDK_BROADCAST_ACTION_STRING_PERMISSION_CHECK_ERROR = "com.baidu.mapapi.PERMISSION_CHECK_ERROR";
    public static final String SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR = "com.baidu.mapapi.NETWORK_ERROR";

    public static void initialize(Context context) {
    }
}
