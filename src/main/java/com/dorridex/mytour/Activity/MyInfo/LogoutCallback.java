/*
 * Result callback for the chat client's logout. Error, progress and success are all ignored, so
 * the steps that follow the logout call in LogoutConfirmListener do not depend on its outcome.
 */
package com.dorridex.mytour.Activity.MyInfo;

import com.hyphenate.EMCallBack;

class LogoutCallback
        implements EMCallBack {
    final LogoutConfirmListener listener;


    LogoutCallback(com.dorridex.mytour.Activity.MyInfo.LogoutConfirmListener logoutconfirmlistener)
    {
        listener = logoutconfirmlistener;
    }


    public void onError(int i, String s)
    {
    }


    public void onProgress(int i, String s)
    {
    }


    public void onSuccess()
    {
    }
}
