package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorridex.mytour.view.LoadingDialog;

class IndustryErrorListener implements Response.ErrorListener {
    final JobActivity activity;

    IndustryErrorListener(JobActivity jobActivity) {
        this.activity = jobActivity;
    }

    /**
     * Request failures arrive here: the loading dialog closes and a toast tells of the error.
     */
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss();
        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
    }
}
