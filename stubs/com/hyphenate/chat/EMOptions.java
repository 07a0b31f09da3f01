// Stand-in for the chat/sign-in SDK (Hyphenate, not served by any registry): the options handed to
// EaseUI.init. Nothing is pushed and nobody is signed in at start, so both settings have no effect.
package com.hyphenate.chat;

public class EMOptions {
    public void setMipushConfig(String appId, String appKey) {
    }

    public void setAutoLogin(boolean autoLogin) {
    }
}
