// Stand-in for the chat/sign-in SDK (Hyphenate, not served by any registry): the callback of
// EMClient's login and logout.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
