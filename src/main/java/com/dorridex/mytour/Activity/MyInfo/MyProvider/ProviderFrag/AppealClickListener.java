/*
 * Row-button listener that TripOrderAdapter builds for a status-5 order with a grade under 10. On
 * click it starts AppealActivity through the adapter's fragment. It passes the order's title, its
 * orderid and ordertype as the int 2.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Bean.Provider.TripOrder;

class AppealClickListener implements View.OnClickListener{
    final TripOrderAdapter owner;
    final TripOrder.TripOrderList order;
    AppealClickListener(TripOrderAdapter adapter, TripOrder.TripOrderList thisOrder){ owner = adapter; order = thisOrder;}
    @Override
    public void onClick(View v) {
        Intent appealComment = new Intent(owner.owner.getActivity(), AppealActivity.class);
        appealComment.putExtra("title", order.getTitle());
        appealComment.putExtra("ordertype",2);
        appealComment.putExtra("orderid", order.getOrderid());
        owner.owner.startActivity(appealComment);
    }
}
