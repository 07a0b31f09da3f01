/*
 * Opens MyOrderLDetail for a tapped order in the OrderIngL list with its orderid and typeid 1,
 * matching the type number the "OIL" refreshes use.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Fragment.Order.Activity.MyOrderLDetail;

class IngLItemClickListener implements AdapterView.OnItemClickListener {
    final OrderIngL ingL;

    IngLItemClickListener(OrderIngL ingL) {
        this.ingL = ingL;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(ingL.getActivity(), MyOrderLDetail.class);
        // Positions run one ahead of orders indices, so position 1 opens orders.get(0).
        intent.putExtra("orderid", ingL.orders.get(position-1).getOrderid());
        intent.putExtra("typeid", 1);
        ingL.startActivity(intent);
    }
}
