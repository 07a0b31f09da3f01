/*
 * Listener owned by POrderDetails that opens ProviderDesign and passes the activity's current
 * tripOrder under the "TripOrder" extra key.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderFrag;

import android.content.Intent;
import android.view.View;

import com.dorridex.mytour.Activity.MyInfo.MyProvider.ProviderDesign;

class DesignClickListener implements View.OnClickListener{
    final POrderDetails owner;
    DesignClickListener(POrderDetails activity){ owner = activity; }
    @Override
    public void onClick(View v) {
        // Until POrderDetails holds a tripOrder, clicks do nothing instead of starting
        // ProviderDesign without an order.
        if (owner.tripOrder != null) {
            Intent design = new Intent(owner, ProviderDesign.class);
            design.putExtra("TripOrder", owner.tripOrder);
            owner.startActivity(design);
        }
    }
}
