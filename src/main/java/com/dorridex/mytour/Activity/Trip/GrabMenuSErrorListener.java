package com.dorridex.mytour.Activity.Trip;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorridex.mytour.view.LoadingDialog;

class GrabMenuSErrorListener implements Response.ErrorListener {
    final GrabMenuS grabMenuS;

    GrabMenuSErrorListener(GrabMenuS grabmenus) {
        this.grabMenuS = grabmenus;
    }

    /**
     * Volley errors end here: the loading dialog closes and a toast tells of the error.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss();
        Toast.makeText(grabMenuS, "网络错误", Toast.LENGTH_SHORT).show();
    }
}
