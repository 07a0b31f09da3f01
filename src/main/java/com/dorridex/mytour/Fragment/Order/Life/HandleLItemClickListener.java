/*
 * Opens MyOrderLDetail for a tapped order in the OrderHandleL list with its orderid and typeid 3,
 * matching the type number the "OHL" refreshes use.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Fragment.Order.Activity.MyOrderLDetail;

class HandleLItemClickListener implements AdapterView.OnItemClickListener {
    final OrderHandleL handleL;

    HandleLItemClickListener(OrderHandleL handleL) {
        this.handleL = handleL;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(handleL.getActivity(), MyOrderLDetail.class);
        // Positions run one ahead of orders indices, so position 1 opens orders.get(0).
        intent.putExtra("orderid", handleL.orders.get(position-1).getOrderid());
        intent.putExtra("typeid", 3);
        handleL.startActivity(intent);
    }
}
