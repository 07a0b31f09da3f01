/*
 * Opens POrderDetails for a tapped row of PLOrderHandleT's trip orders, passing the order id with
 * typeid "3" and type "trip".
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TravelHandleItemClickListener implements AdapterView.OnItemClickListener {
    final PLOrderHandleT fragment;

    TravelHandleItemClickListener(PLOrderHandleT fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The fragment's activity is the intent's context, while the launch itself goes through
        // the fragment.
        Intent intent = new Intent(fragment.getActivity(), POrderDetails.class);
        // Positions count one row before the first order, so order n is read at position n+1;
        // typeid "3" goes with this list.
        intent.putExtra("orderid", fragment.orders.get(position - 1).getOrderid());
        intent.putExtra("typeid", "3");
        intent.putExtra("type", "trip");
        fragment.startActivity(intent);

    }
}
