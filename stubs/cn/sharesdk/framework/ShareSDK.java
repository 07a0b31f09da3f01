// Stand-in for the sharing SDK (ShareSDK, not served by any registry): there is nothing to start.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
