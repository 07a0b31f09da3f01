/*
 * Checks connectivity through the system ConnectivityManager.
 */
package com.dorridex.mytour.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    // 判断网络是否可用
    public static boolean isNetworkAvailable(Context context) {
        // With no active network the info is null, which gives false. An active network that is
        // not yet connected also gives false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
