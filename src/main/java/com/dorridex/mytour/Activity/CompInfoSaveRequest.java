/*
 * A Volley string request whose form parameters are read from CompInfo's fields and edit texts
 * when Volley builds the body, not when the request is created. Whatever the user has typed by
 * then is what gets sent.
 */
package com.dorridex.mytour.Activity;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CompInfoSaveRequest extends StringRequest {
    final CompInfo compInfo;
    CompInfoSaveRequest(CompInfo compInfo, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.compInfo = compInfo;
    }

    protected Map<String, String> getParams() {
        HashMap params = new HashMap();
        params.put("userid", "" + this.compInfo.userId);
        params.put("token", this.compInfo.token);
        params.put("usertype", "" + this.compInfo.userType);
        params.put("nickname", this.compInfo.nicknameEdit2.getText().toString());
        params.put("sex", "" + this.compInfo.sex);
        // city carries the hotId field and industry carries industryId. Both are turned into
        // strings by concatenating them with an empty string.
        params.put("city", "" + this.compInfo.hotId);
        params.put("industry", "" + this.compInfo.industryId);
        params.put("realname", this.compInfo.realNameEdit2.getText().toString());
        params.put("code", this.compInfo.idNumberEdit2.getText().toString());
        params.put("sign", this.compInfo.signatureEdit2.getText().toString());
        return params;
    }
}
