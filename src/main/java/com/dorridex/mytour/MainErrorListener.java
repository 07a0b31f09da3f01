/*
 * Volley error callback for MainActivity: any failed request closes the loading dialog, shows a
 * short toast on the activity and logs the error with its exception.
 */
package com.dorridex.mytour;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorridex.mytour.view.LoadingDialog;

class MainErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    MainErrorListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onErrorResponse(VolleyError volleyError) {
        // Dismissed first so the loading dialog never stays open after a failed request.
        LoadingDialog.dismiss();
        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
        Log.i("TAG", volleyError.getMessage(), volleyError);
    }
}
