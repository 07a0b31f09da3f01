package com.dorridex.mytour.Activity.Trip;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorridex.mytour.view.LoadingDialog;

/**
 * 请求网络失败的回调
 */

class ExistPlanErrorListener implements Response.ErrorListener {
    final ExistPlan plan;

    ExistPlanErrorListener(ExistPlan plan) {
        this.plan = plan;
    }

    /**
     * A failed request closes the loading dialog, shows a toast and leaves the list as it was.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss();
        Toast.makeText(plan, "网络错误", Toast.LENGTH_SHORT).show();
    }
}
