/*
 * Same behaviour as LineDetailsOpener: on click it starts LineDetails from MyOrderTDetail with the
 * order's orderid as travel and user as type.
 */
package com.dorridex.mytour.Fragment.Order.Activity;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.LineDetails;

import org.json.JSONException;
import org.json.JSONObject;

class LineDetailsOpenerAlt implements View.OnClickListener {
    final MyOrderTDetail detail;
    final JSONObject object;

    /**
     * MyOrderTDetail passes this listener the lists object of a type 3 order.
     */
    LineDetailsOpenerAlt(MyOrderTDetail detail, JSONObject object) {
        this.detail = detail;
        this.object = object;
    }

    @Override
    public void onClick(View v) {
        // A JSON object without orderid throws here, and nothing is started.
        try {
            Intent intent = new Intent(LineDetailsOpenerAlt.this.detail, LineDetails.class);
            intent.putExtra("travel", LineDetailsOpenerAlt.this.object.getString("orderid"));
            intent.putExtra("type", "user");
            detail.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
