/*
 * Opens the order detail screen when a row of the in-progress trip order list is tapped, passing
 * the order's id, the order object itself and fixed typeid and type extras.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Bean.Provider.TripOrder.TripOrderList;

import java.io.Serializable;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final PLOrderIngT fragment;

    OrderItemClickListener(PLOrderIngT fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent detailIntent = new Intent(this.fragment.getActivity(), POrderDetails.class);
        // Subtracts one from the list position, so position 1 reads orders index 0; this assumes
        // exactly one row sits above the first order.
        detailIntent.putExtra("orderid", ((TripOrderList) this.fragment.orders.get(position - 1)).getOrderid());
        detailIntent.putExtra("TripOrder", (Serializable) this.fragment.orders.get(position - 1));
        detailIntent.putExtra("typeid", "1");
        detailIntent.putExtra("type", "trip");
        this.fragment.startActivity(detailIntent);
    }
}
