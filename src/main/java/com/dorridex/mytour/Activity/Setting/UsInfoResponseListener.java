/*
 * Handles the Us screen's info response by parsing the raw string into the activity's infoJson
 * field, then using back_code and error_code to pick one of three outcomes: drop the session, fill
 * the version and phone views from the nested list object, or toast the server's reason.
 */
package com.dorridex.mytour.Activity.Setting;

import android.text.Html;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UsInfoResponseListener implements Response.Listener{

    final Us usActivity;

    UsInfoResponseListener(Us us) {
        usActivity = us;
    }
    @Override
    public void onResponse(Object object) {
        // The listener is registered as a raw Response.Listener, so the payload is cast to String
        // here.
        handleResponse((String) object);
    }

    public void handleResponse(String object) {
        try {
            usActivity.infoJson = new JSONObject(object);

            int errCode = usActivity.infoJson.optInt("error_code",0);
            int retCode = usActivity.infoJson.optInt("back_code",0);
            // The session is dropped only when back_code is 10004 and error_code is 411; 10004
            // with any other error code falls to the toast branch.
            if (retCode == 10004 && errCode == 411) {
                com.dorridex.mytour.net.SessionCallback.DropDown(usActivity);
            } else if (retCode == 10000 || retCode == 0) {//返回成功的code为10000
                // A missing back_code reads as 0 through optInt and passes the check above, but
                // getInt then throws, and the catch only logs it.
                if (usActivity.infoJson.getInt("back_code") == 10000) {
                    //返回成功要截取的数据
                    usActivity.infoJson = usActivity.infoJson.getJSONObject("list");
                    // Concatenating the Html.fromHtml result turns it into plain text, which drops
                    // the markup; the leading spaces act as a paragraph indent.
                    usActivity.versionText.setText("    "+Html.fromHtml(usActivity.infoJson.getString("content")));
                    usActivity.phoneText.setText(usActivity.infoJson.getString("tel"));
                }
            } else {
            Toast.makeText(usActivity,usActivity.infoJson.getString("reason"),Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
