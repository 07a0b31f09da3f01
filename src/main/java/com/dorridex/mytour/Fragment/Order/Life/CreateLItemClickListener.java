/*
 * Opens MyOrderLDetail for the tapped order in the OrderCreateL list, passing its orderid and a
 * typeid of 0, the same type number the "OCL" refreshes pass to loadFirst and loadMore.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Fragment.Order.Activity.MyOrderLDetail;

class CreateLItemClickListener implements AdapterView.OnItemClickListener {
    final OrderCreateL createL;

    CreateLItemClickListener(OrderCreateL createL) {
        this.createL = createL;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        Intent intent = new Intent(createL.getActivity(), MyOrderLDetail.class);
        // Click positions run one ahead of orders indices, so position 1 opens orders.get(0).
        intent.putExtra("orderid", createL.orders.get(i-1).getOrderid());
        intent.putExtra("typeid", 0);
        Log.i("debug_orderid", createL.orders.get(i-1).getOrderid());
        createL.startActivity(intent);
    }
}
