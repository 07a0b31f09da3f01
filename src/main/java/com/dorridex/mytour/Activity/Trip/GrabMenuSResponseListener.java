/*
 * Parses the JSON reply of a Volley request made for the GrabMenuS screen and passes each element
 * of detail to fillDetail. Each status branch closes the LoadingDialog.
 */
package com.dorridex.mytour.Activity.Trip;

import android.widget.Toast;

import com.android.volley.Response;
import com.dorridex.mytour.net.SessionCallback;
import com.dorridex.mytour.view.LoadingDialog;
import com.lzy.okhttputils.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GrabMenuSResponseListener implements Response.Listener<String> {
    final GrabMenuS grabMenuS;

    GrabMenuSResponseListener(GrabMenuS grabmenus) {
        this.grabMenuS = grabmenus;
    }

    @Override
    public void onResponse(String s) {
        parseResponse(s);
    }
    public void parseResponse(String jsonString){
        try {
            JSONObject josnObject = new JSONObject(jsonString);
            // Uses getInt, unlike the optInt used for the other keys, so a missing back_code
            // throws. The JSONException is only printed, and no dismiss call runs then.
            int msg = josnObject.getInt("back_code");
            String reason = josnObject.optString("reason", "");
            int errorCode = josnObject.optInt("error_code", 0);
            // 10004 with error_code 411 hands the activity to SessionCallback.DropDown, and 10000
            // fills the details. 0 only closes the dialog. Any other code, including 10004 with
            // another error_code, toasts reason through the OkHttpUtils context.
            if(msg == 10004 && errorCode == 411) {
                SessionCallback.DropDown(grabMenuS);
                LoadingDialog.dismiss();
            } else if (msg == 10000 || msg == 0 ) {
                if(msg == 10000) {
                    JSONArray jsonArray = josnObject.getJSONArray("detail");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        grabMenuS.fillDetail(jsonObject);
                    }
                }
                LoadingDialog.dismiss();
            } else {
                Toast.makeText(OkHttpUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                LoadingDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
