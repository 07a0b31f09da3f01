/*
 * POST request asking the server to send a code to the number in FindPwd's phone field, which is
 * read when Volley builds the body.
 */
package com.dorridex.mytour.Activity.Setting;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class SendPinRequest extends StringRequest {
    final FindPwd activity;

    SendPinRequest(FindPwd activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", activity.phoneInput.getText().toString());
        // typeid is fixed at "2", the same value VerifyPinRequest sends.
        map.put("typeid", "2");
        return map;
    }
}
