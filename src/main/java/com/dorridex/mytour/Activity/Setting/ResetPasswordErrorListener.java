/*
 * Reacts to a failed reset-password request by closing the loading dialog and showing a short
 * network-error toast on the activity.
 */
package com.dorridex.mytour.Activity.Setting;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorridex.mytour.view.LoadingDialog;

class ResetPasswordErrorListener implements Response.ErrorListener {
    final FindPwd activity;

    ResetPasswordErrorListener(FindPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss();
        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
    }
}
