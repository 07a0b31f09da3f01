/*
 * Receives the result of setting a push alias from MainActivity. Codes 0 and 6002 share one branch
 * and every other code goes to the default branch. Neither branch changes any state.
 */
package com.dorridex.mytour;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class MainAliasCallback implements TagAliasCallback {
    final MainActivity activity;

    MainAliasCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void gotResult(int i, String alias, Set<String> set) {
        switch (i) {
            case 0:
            case 6002:
                break;
            default: {
                String message = "Failed with errorCode = " + i;
                break;
            }
        }
    }
}
