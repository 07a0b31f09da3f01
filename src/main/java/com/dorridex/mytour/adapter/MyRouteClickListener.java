/*
 * Opens LineDetails for the route order at its position, passing the order id as "travel" and
 * "user" as "type".
 */
package com.dorridex.mytour.adapter;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.Way.LineDetails;

class MyRouteClickListener implements View.OnClickListener {
    final MyRouteAdapter adapter;

    final int position;

    MyRouteClickListener(MyRouteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, LineDetails.class);
        // The order is read from the adapter's list at click time, so it reflects the list's
        // contents at that moment.
        intent.putExtra("travel", adapter.routes.get(position).getOrderid());
        intent.putExtra("type", "user");
        adapter.context.startActivity(intent);
    }
}
