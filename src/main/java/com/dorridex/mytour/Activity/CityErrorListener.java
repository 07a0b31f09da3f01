package com.dorridex.mytour.Activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorridex.mytour.view.LoadingDialog;

class CityErrorListener implements Response.ErrorListener {
    final ListCity listCity;

    CityErrorListener(ListCity listCity) {
        this.listCity = listCity;
    }

    /**
     * Request failures arrive here: the loading dialog closes and a toast tells of the error.
     */
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss();
        Toast.makeText(listCity, "网络错误", Toast.LENGTH_SHORT).show();
    }
}
