/*
 * Asks PackageManager for the package's info: a found entry gives true, and NameNotFoundException
 * gives false.
 */
package com.dorridex.mytour.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断某个应用是否已安装。
 */
public class AppInstallUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 requests no extra details; only whether the package exists matters here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
