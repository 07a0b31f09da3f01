/*
 * Opens POrderDetails for the tapped row with typeid "1" and type "life", looking the order up in
 * the fragment's orders list.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorridex.mytour.Bean.Provider.LifeOrder;

class IngItemClickListener implements AdapterView.OnItemClickListener {
    final PROrderIngL fragment;

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), POrderDetails.class);
        // List positions run one ahead of orders, so position 1 reads orders.get(0); position 0
        // would index -1 and throw.
        intent.putExtra("orderid", ((LifeOrder.LifeOrderList) fragment.orders.get(position - 1)).getId());
        intent.putExtra("typeid", "1");
        intent.putExtra("type", "life");
        fragment.startActivity(intent);
    }

    IngItemClickListener(PROrderIngL fragment) {
        this.fragment = fragment;
    }
}
