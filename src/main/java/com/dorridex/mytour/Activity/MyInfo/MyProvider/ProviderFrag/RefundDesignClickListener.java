/*
 * Primary-button listener that TripOrderAdapter attaches to status-4 rows. A click starts
 * ProviderDesign through the adapter's fragment with the whole order under the "TripOrder" key, as
 * DesignOrderClickListener does for status 1.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderDesign;
import com.dorridex.mytour.Bean.Provider.TripOrder;

class RefundDesignClickListener implements View.OnClickListener{
    final TripOrderAdapter owner;
    final TripOrder.TripOrderList order;
    RefundDesignClickListener(TripOrderAdapter adapter, TripOrder.TripOrderList thisOrder){ owner = adapter; order = thisOrder;}
    @Override
    public void onClick(View v) {
        Intent design = new Intent(owner.owner.getActivity(), ProviderDesign.class);
        design.putExtra("TripOrder",order);
        owner.owner.startActivity(design);
    }
}
