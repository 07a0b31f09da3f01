/*
 * Save-button handler for MyInfoSet. When avatarPending is 1 it calls upload first, then always
 * calls saveUserInfo, so the profile is saved whether or not an avatar is pending.
 */
package com.dorridex.mytour.Activity.MyInfo;

import android.view.View;

class UploadClickListener
        implements View.OnClickListener {
    final MyInfoSet infoSet;


    UploadClickListener(MyInfoSet aActivity)
    {
        infoSet = aActivity;
    }


    public void onClick(View view)
    {
        if (infoSet.avatarPending == 1) {
            infoSet.upload();
        }
        infoSet.saveUserInfo();
    }
}
