/*
 * Positive-button handler of a RegisterActivity dialog that submits the registration. It reads the
 * phone, password and code fields, user type and coordinates from the activity and posts them to
 * the registration URL, handing the reply to RegisterPostCallback typed as UsersBean.UserBean.
 */
package com.dorridex.mytour;

import android.content.DialogInterface;

import com.dorridex.mytour.Bean.UsersBean;
import com.dorridex.mytour.Utils.Md5Util;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;

class RegisterConfirmListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    RegisterConfirmListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        // The password is sent as the MD5 of phone plus typed password, so one password hashes
        // differently per phone; numbers become strings by appending "".
        OkHttpUtils.post(ApiUrls.regUrl).tag(this.activity.getApplicationContext()).params("mobile", this.activity.phone)
                .params("password", Md5Util.md5(this.activity.phone + this.activity.passwordInput.getText().toString()))
                .params("pincode", this.activity.codeInput.getText().toString()).params("usertype", this.activity.userType + "").params("lat", this.activity.latitude + "")
                .params("lng", this.activity.longitude + "").execute(new RegisterPostCallback(this, this.activity, UsersBean.UserBean.class));
    }
}
