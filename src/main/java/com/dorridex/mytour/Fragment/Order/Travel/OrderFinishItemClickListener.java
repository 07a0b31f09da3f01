/*
 * Opens the order detail screen for a tapped finished order, sending typeid 9 where the created
 * list sends 0.
 */
package com.dorridex.mytour.Fragment.Order.Travel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Fragment.Order.Activity.MyOrderTDetail;

class OrderFinishItemClickListener  implements AdapterView.OnItemClickListener{
    final OrderFinishT fragment;
    OrderFinishItemClickListener(OrderFinishT par){
        this.fragment=par;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), MyOrderTDetail.class);
        // Positions are shifted by one, as in the created list: a tap at position 3 opens
        // orders.get(2).
        intent.putExtra("orderid",fragment.orders.get(position-1).getOrderid());
        intent.putExtra("typeid",9);
        fragment.startActivity(intent);
    }
}
