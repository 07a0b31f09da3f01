/*
 * Volley string request whose form fields come from the owning help screen: getParams puts userid,
 * token and the static LifeDetailHelp.lifeHid into helper.params and returns that same map.
 */
package com.dorridex.mytour.Activity.Life;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class HelpStringRequest extends StringRequest {
    final LifeDetailHelp helper;

    HelpStringRequest(LifeDetailHelp lifeDetailHelp, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.helper = lifeDetailHelp;
    }

    @Override
    protected Map<String, String> getParams() {
        // userid is sent as the string form of helper.userId. Because the map is shared with the
        // screen, any entries placed there earlier are sent as well.
        LifeDetailHelp lifeDetailHelp = this.helper;
        StringBuilder append = new StringBuilder().append("");
        lifeDetailHelp.params.put("userid", append.append(this.helper.userId).toString());
        this.helper.params.put("token", this.helper.token);
        this.helper.params.put("hid", LifeDetailHelp.lifeHid);
        return this.helper.params;
    }
}
