/*
 * Dialog button handler that sets RegisterActivity.userType to 1 whatever button index it gets.
 * RegisterConfirmListener later sends this value.
 */
package com.dorridex.mytour;

import android.content.DialogInterface;

class RegisterRoleListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    RegisterRoleListener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.userType = 1;
    }
}
