/*
 * POST request whose form fields are read from the FeedBack activity at send time instead of being
 * passed in.
 */
package com.dorridex.mytour.Activity.Setting;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class FeedBackRequest extends StringRequest {
    final FeedBack activity;

    FeedBackRequest(FeedBack activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // When the preferences lack them, userid falls back to 0 and is sent as "0", and token
        // falls back to its default; content is the raw input text.
        Map<String, String> map = new HashMap<>();
        map.put("userid", "" + activity.prefs.getInt("userid", 0));
        map.put("token", activity.prefs.getString("token", ""));
        map.put("content", activity.feedbackInput.getText().toString());
        return map;
    }
}
