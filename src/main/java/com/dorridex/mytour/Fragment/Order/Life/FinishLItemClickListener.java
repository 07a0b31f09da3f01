/*
 * Opens MyOrderLDetail for a tapped finished order, passing its orderid and typeid 9, the same
 * type number the "OFL" refreshes use.
 */
package com.dorridex.mytour.Fragment.Order.Life;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Fragment.Order.Activity.MyOrderLDetail;

class FinishLItemClickListener implements AdapterView.OnItemClickListener {
    final OrderFinishL finishL;

    FinishLItemClickListener(OrderFinishL finishL) {
        this.finishL = finishL;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(finishL.getActivity(), MyOrderLDetail.class);
        // List positions run one ahead of the orders index, so position 1 opens the first order.
        intent.putExtra("orderid", finishL.orders.get(position-1).getOrderid());
        intent.putExtra("typeid", 9);
        finishL.startActivity(intent);
    }
}
